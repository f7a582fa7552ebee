/*
 * Holds a 4x4 float matrix that starts as the identity.
 */
package unnamed;

public class Matrix4 {
    public float[] matrix;

    public Matrix4() {
        matrix = new float[16];
        android.opengl.Matrix.setIdentityM(matrix, 0);
    }
}
