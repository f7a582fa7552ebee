package unnamed;

public class Matrix4 {
    public float[] matrix;

    public Matrix4() {
        matrix = new float[16];
        Matrices.setIdentity(matrix, 0);
    }
}
