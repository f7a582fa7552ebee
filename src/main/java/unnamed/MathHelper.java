package unnamed;

/** Small math for page transformers. */
public final class MathHelper {

    private MathHelper() {
    }

    /** The value between {@code min} (fraction 0) and 1 (fraction 1), linearly. */
    public static float interpolate(float min, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return min + (1f - min) * f;
    }
}
