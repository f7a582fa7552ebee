/*
 * A loader whose load never loads anything and always returns false.
 */
package unnamed;

/**
 * 配置中登记的兜底加载类（AdConfig.withFallbackClass）：无可用广告源时不加载任何内容
 */
public class FallbackLoader {

    public boolean load() {
        return false;
    }
}
