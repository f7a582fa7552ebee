package unnamed;

/**
 * 服务端下发配置项的公共字段
 */
public class BaseConfig {
    /** 配置 ID */
    public String id;
    /** 是否激活 */
    public boolean active;
}
