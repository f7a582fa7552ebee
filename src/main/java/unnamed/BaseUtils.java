package unnamed;

/**
 * 工具类基类
 */
public abstract class BaseUtils {
}
