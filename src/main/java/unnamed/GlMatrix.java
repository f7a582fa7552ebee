/*
 * Rotates 4x4 column-major float matrices held in arrays at an offset. rotateMatrix writes a
 * rotation into the first 16 floats of a shared scratch array, multiplies the caller's matrix by
 * it into the second 16, and copies the product back. The caller's matrix is post-multiplied, so
 * the rotation acts before the transforms already in it. The scratch array is locked so that
 * concurrent callers do not overwrite each other's intermediate values. setIdentity resets 16
 * floats at an offset to the identity.
 */
package unnamed;

public class GlMatrix {
    /**
     * Indices 0–15 hold the rotation and 16–31 the product. The array is shared by every caller,
     * hence the lock.
     */
    private static float[] scratch = new float[32];

    public static void rotateMatrix(float[] matrix, int offset, float degrees, float x, float y, float z) {
        synchronized (scratch) {
            float[] scratch = GlMatrix.scratch;
            setRotation(scratch, 0, degrees, x, y, z);
            multiplyMatrices(scratch, 16, matrix, offset, scratch, 0);
            // The product goes to scratch first because multiplyMatrices reads lhs entries after
            // writing earlier result entries. Writing straight into matrix would corrupt the later
            // terms.
            System.arraycopy(scratch, 16, matrix, offset, 16);
        }
    }

    /**
     * The last row and column are fixed to 0, 0, 0, 1, and only the upper 3x3 depends on the angle
     * and axis.
     */
    private static void setRotation(float[] matrix, int offset, float degrees, float x, float y, float z) {
        matrix[offset + 3] = 0.0f;
        matrix[offset + 7] = 0.0f;
        matrix[offset + 11] = 0.0f;
        matrix[offset + 12] = 0.0f;
        matrix[offset + 13] = 0.0f;
        matrix[offset + 14] = 0.0f;
        matrix[offset + 15] = 1.0f;
        // 0.017453 approximates pi/180. For example, 90 degrees gives about 1.5708 radians, with
        // sin about 1 and cos about 0.
        float radians = degrees * 0.017453f;
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        // Exact unit axes take fast paths. In this one, 90 degrees about x puts sin = 1 at index
        // 6, so the image of y points along z. An axis like (2, 0, 0) takes the general branch,
        // which normalizes it and gives the same matrix.
        if (1.0f == x && 0.0f == y && 0.0f == z) {
            matrix[offset + 5] = cos;
            matrix[offset + 10] = cos;
            matrix[offset + 6] = sin;
            matrix[offset + 9] = -sin;
            matrix[offset + 1] = 0.0f;
            matrix[offset + 2] = 0.0f;
            matrix[offset + 4] = 0.0f;
            matrix[offset + 8] = 0.0f;
            matrix[offset + 0] = 1.0f;
        } else if (Float.compare(0.0f, x) == 0 && 1.0f == y && 0.0f == z) {
            matrix[offset + 0] = cos;
            matrix[offset + 10] = cos;
            matrix[offset + 8] = sin;
            matrix[offset + 2] = -sin;
            matrix[offset + 1] = 0.0f;
            matrix[offset + 4] = 0.0f;
            matrix[offset + 6] = 0.0f;
            matrix[offset + 9] = 0.0f;
            matrix[offset + 5] = 1.0f;
        } else if (Float.compare(0.0f, x) == 0 && 0.0f == y && 1.0f == z) {
            matrix[offset + 0] = cos;
            matrix[offset + 5] = cos;
            matrix[offset + 1] = sin;
            matrix[offset + 4] = -sin;
            matrix[offset + 2] = 0.0f;
            matrix[offset + 6] = 0.0f;
            matrix[offset + 8] = 0.0f;
            matrix[offset + 9] = 0.0f;
            matrix[offset + 10] = 1.0f;
        } else {
            // Normalizes unless the length is exactly 1. A zero axis gives an infinite inverse,
            // and the matrix fills with NaN.
            float length = vectorLength(x, y, z);
            if (1.0f != length) {
                float inverse = 1.0f / length;
                x *= inverse;
                y *= inverse;
                z *= inverse;
            }
            // Rodrigues' rotation formula in column-major order: index 4 is row 0, column 1.
            float oneMinusCos = 1.0f - cos;
            float xSin = x * sin;
            float ySin = y * sin;
            float zSin = sin * z;
            matrix[offset + 0] = x * x * oneMinusCos + cos;
            matrix[offset + 4] = x * y * oneMinusCos - zSin;
            matrix[offset + 8] = x * z * oneMinusCos + ySin;
            matrix[offset + 1] = x * y * oneMinusCos + zSin;
            matrix[offset + 5] = y * y * oneMinusCos + cos;
            matrix[offset + 9] = y * z * oneMinusCos - xSin;
            matrix[offset + 2] = x * z * oneMinusCos - ySin;
            matrix[offset + 6] = y * z * oneMinusCos + xSin;
            matrix[offset + 10] = z * z * oneMinusCos + cos;
        }
    }

    private static float vectorLength(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Computes result = lhs × rhs in column-major order. The entry at index 4c+r is lhs row r
     * (indices r, r+4, r+8, r+12) dotted with rhs column c (indices 4c to 4c+3). result must not
     * overlap lhs or rhs.
     */
    private static void multiplyMatrices(float[] result, int resultOffset, float[] lhs, int lhsOffset, float[] rhs, int rhsOffset) {
        result[resultOffset + 0] = lhs[lhsOffset + 0] * rhs[rhsOffset + 0] + lhs[lhsOffset + 4] * rhs[rhsOffset + 1] + lhs[lhsOffset + 8] * rhs[rhsOffset + 2] + lhs[lhsOffset + 12] * rhs[rhsOffset + 3];
        result[resultOffset + 1] = lhs[lhsOffset + 1] * rhs[rhsOffset + 0] + lhs[lhsOffset + 5] * rhs[rhsOffset + 1] + lhs[lhsOffset + 9] * rhs[rhsOffset + 2] + lhs[lhsOffset + 13] * rhs[rhsOffset + 3];
        result[resultOffset + 2] = lhs[lhsOffset + 2] * rhs[rhsOffset + 0] + lhs[lhsOffset + 6] * rhs[rhsOffset + 1] + lhs[lhsOffset + 10] * rhs[rhsOffset + 2] + lhs[lhsOffset + 14] * rhs[rhsOffset + 3];
        result[resultOffset + 3] = lhs[lhsOffset + 3] * rhs[rhsOffset + 0] + lhs[lhsOffset + 7] * rhs[rhsOffset + 1] + lhs[lhsOffset + 11] * rhs[rhsOffset + 2] + lhs[lhsOffset + 15] * rhs[rhsOffset + 3];
        result[resultOffset + 4] = lhs[lhsOffset + 0] * rhs[rhsOffset + 4] + lhs[lhsOffset + 4] * rhs[rhsOffset + 5] + lhs[lhsOffset + 8] * rhs[rhsOffset + 6] + lhs[lhsOffset + 12] * rhs[rhsOffset + 7];
        result[resultOffset + 5] = lhs[lhsOffset + 1] * rhs[rhsOffset + 4] + lhs[lhsOffset + 5] * rhs[rhsOffset + 5] + lhs[lhsOffset + 9] * rhs[rhsOffset + 6] + lhs[lhsOffset + 13] * rhs[rhsOffset + 7];
        result[resultOffset + 6] = lhs[lhsOffset + 2] * rhs[rhsOffset + 4] + lhs[lhsOffset + 6] * rhs[rhsOffset + 5] + lhs[lhsOffset + 10] * rhs[rhsOffset + 6] + lhs[lhsOffset + 14] * rhs[rhsOffset + 7];
        result[resultOffset + 7] = lhs[lhsOffset + 3] * rhs[rhsOffset + 4] + lhs[lhsOffset + 7] * rhs[rhsOffset + 5] + lhs[lhsOffset + 11] * rhs[rhsOffset + 6] + lhs[lhsOffset + 15] * rhs[rhsOffset + 7];
        result[resultOffset + 8] = lhs[lhsOffset + 0] * rhs[rhsOffset + 8] + lhs[lhsOffset + 4] * rhs[rhsOffset + 9] + lhs[lhsOffset + 8] * rhs[rhsOffset + 10] + lhs[lhsOffset + 12] * rhs[rhsOffset + 11];
        result[resultOffset + 9] = lhs[lhsOffset + 1] * rhs[rhsOffset + 8] + lhs[lhsOffset + 5] * rhs[rhsOffset + 9] + lhs[lhsOffset + 9] * rhs[rhsOffset + 10] + lhs[lhsOffset + 13] * rhs[rhsOffset + 11];
        result[resultOffset + 10] = lhs[lhsOffset + 2] * rhs[rhsOffset + 8] + lhs[lhsOffset + 6] * rhs[rhsOffset + 9] + lhs[lhsOffset + 10] * rhs[rhsOffset + 10] + lhs[lhsOffset + 14] * rhs[rhsOffset + 11];
        result[resultOffset + 11] = lhs[lhsOffset + 3] * rhs[rhsOffset + 8] + lhs[lhsOffset + 7] * rhs[rhsOffset + 9] + lhs[lhsOffset + 11] * rhs[rhsOffset + 10] + lhs[lhsOffset + 15] * rhs[rhsOffset + 11];
        result[resultOffset + 12] = lhs[lhsOffset + 0] * rhs[rhsOffset + 12] + lhs[lhsOffset + 4] * rhs[rhsOffset + 13] + lhs[lhsOffset + 8] * rhs[rhsOffset + 14] + lhs[lhsOffset + 12] * rhs[rhsOffset + 15];
        result[resultOffset + 13] = lhs[lhsOffset + 1] * rhs[rhsOffset + 12] + lhs[lhsOffset + 5] * rhs[rhsOffset + 13] + lhs[lhsOffset + 9] * rhs[rhsOffset + 14] + lhs[lhsOffset + 13] * rhs[rhsOffset + 15];
        result[resultOffset + 14] = lhs[lhsOffset + 2] * rhs[rhsOffset + 12] + lhs[lhsOffset + 6] * rhs[rhsOffset + 13] + lhs[lhsOffset + 10] * rhs[rhsOffset + 14] + lhs[lhsOffset + 14] * rhs[rhsOffset + 15];
        result[resultOffset + 15] = lhs[lhsOffset + 3] * rhs[rhsOffset + 12] + lhs[lhsOffset + 7] * rhs[rhsOffset + 13] + lhs[lhsOffset + 11] * rhs[rhsOffset + 14] + lhs[lhsOffset + 15] * rhs[rhsOffset + 15];
    }

    public static void setIdentity(float[] matrix, int offset) {
        for (int i = 0; i < 16; i++) {
            matrix[offset + i] = 0.0f;
        }
        // Index 0, then every fifth index (5, 10, 15), are the diagonal entries.
        for (int i = 0; i < 16; i += 5) {
            matrix[offset + i] = 1.0f;
        }
    }
}
