package unnamed;

public class RotationAngles {
    private float pitch;
    private float roll;
    private float yaw;

    public RotationAngles() {
        this.pitch = 0.0f;
        this.roll = 0.0f;
        this.yaw = 0.0f;
    }

    /**
     * 将给定角度转换为度数，并将其限定在-38到38之间
     *
     * @param angleRadians 给定角度（弧度制）
     * @return 转换后的角度（度数制）
     */
    private float clampDegrees(float angleRadians) {
        if (angleRadians == 0.0f) {
            return angleRadians;
        }
        return Math.max(-38.0f, Math.min(38.0f, (float) Math.toDegrees(angleRadians)));
    }

    /**
     * 将给定角度转换为度数并除以6，再将其限定在-38到38之间
     *
     * @param angleRadians 给定角度（弧度制）
     * @return 转换后的角度（度数制，缩放后）
     */
    private float clampScaledDegrees(float angleRadians) {
        if (angleRadians == 0.0f) {
            return angleRadians;
        }
        return Math.max(-38.0f, Math.min(38.0f, ((float) Math.toDegrees(angleRadians)) / 6.0f));
    }

    /**
     * 设置缩放后的角度（度数制）
     *
     * @param angleX 绕X轴旋转的角度
     * @param angleY 绕Y轴旋转的角度
     * @param angleZ 绕Z轴旋转的角度
     */
    public void setScaledAngles(float angleX, float angleY, float angleZ) {
        this.pitch = clampScaledDegrees(angleX);
        this.roll = clampScaledDegrees(angleY);
        this.yaw = clampScaledDegrees(angleZ);
    }

    /**
     * 获取当前Pitch角度（绕X轴旋转的角度）
     *
     * @return Pitch角度（度数制）
     */
    public float getPitch() {
        return this.pitch;
    }

    /**
     * 获取当前Roll角度（绕Y轴旋转的角度）
     *
     * @return Roll角度（度数制）
     */
    public float getRoll() {
        return this.roll;
    }

    /**
     * 设置当前角度（度数制）
     *
     * @param angleX 绕X轴旋转的角度
     * @param angleY 绕Y轴旋转的角度
     * @param angleZ 绕Z轴旋转的角度
     */
    public void setAngles(float angleX, float angleY, float angleZ) {
        this.pitch = clampDegrees(angleX);
        this.roll = clampDegrees(angleY);
        this.yaw = clampDegrees(angleZ);
    }

    /**
     * 获取当前Yaw角度（绕Z轴旋转的角度）
     *
     * @return Yaw角度（度数制）
     */
    public float getYaw() {
        return this.yaw;
    }

    @Override
    /**
     * 将角度信息转换为字符串，以便于打印输出
     *
     * @return 转换后的字符串
     */
    public String toString() {
        return StringDecryptor.decrypt("") + this.pitch + StringDecryptor.decrypt("") + this.roll + StringDecryptor.decrypt("") + this.yaw + "}";
    }
}
