/*
 * Configuration holding four float components, initialised to x, y and z of 0 and w of 1, whose
 * text form lists all four.
 */
package unnamed;

public class TransformDefaults extends BaseConfig {
    public TransformDefaults() {
        new BaseConfig();
        new Matrix4();
        initDefaults();
    }

    private void initDefaults() {
        setX(0.0f);
        setY(0.0f);
        setZ(0.0f);
        setW(1.0f);
    }

    @Override // java.lang.Object
    public String toString() {
        return StringDecryptor.decrypt("") + getX() + StringDecryptor.decrypt("") + getY() + StringDecryptor.decrypt("") + getZ() + StringDecryptor.decrypt("") + getW() + StringDecryptor.decrypt("");
    }
}
