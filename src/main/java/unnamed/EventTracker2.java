package unnamed;

/**
 * 统计数据监听器 (AnalyticsConfig 的 dataListener, 由 EcpmManager 提供)
 */
public interface EventTracker2 {
}
