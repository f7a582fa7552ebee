/*
 * Process-wide counter behind a lazily made singleton: each runAlgStrategy call adds one, and
 * getOperationCount reads the total.
 */
package unnamed;

/**
 * 广告位的算法策略: 服务端为广告位下发算法策略 (PositionConfigBean.isAlgStrategy) 时执行一次,
 * 执行的次数随广告配置请求报给服务端
 */
public class AlgorithmManager {

    /**
     * Volatile so the double-checked creation publishes a fully built instance.
     */
    private static volatile AlgorithmManager instance;
    private long operationCount;

    private AlgorithmManager() {
    }

    public static AlgorithmManager getInstance() {
        if (instance == null) {
            synchronized (AlgorithmManager.class) {
                if (instance == null) {
                    instance = new AlgorithmManager();
                }
            }
        }
        return instance;
    }

    /** 执行一次算法策略 */
    public synchronized void runAlgStrategy() {
        // Both methods lock the same instance, so a read never sees a half-done increment.
        operationCount++;
    }

    /** 算法策略已执行的次数 */
    public synchronized long getOperationCount() {
        return operationCount;
    }
}
