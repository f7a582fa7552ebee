package unnamed;

/**
 * 一次广告展示的记录
 */
public class AdRecord {
}
