/*
 * Keeps a running float sum and count and returns their mean, or 0 before any value has been
 * added.
 */
package unnamed;

/**
 * 数值均值统计：PerformanceCounters 按 key 累计耗时，取平均值
 */
public class ValueTracker {

    private float sum;
    private int count;

    public void add(float value) {
        sum += value;
        count++;
        // Halving both values keeps the mean unchanged while stopping count from overflowing.
        if (count == Integer.MAX_VALUE) {
            sum /= 2f;
            count /= 2;
        }
    }

    public float getValue() {
        if (count == 0) {
            return 0;
        }
        return sum / (float) count;
    }
}
