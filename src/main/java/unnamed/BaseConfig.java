package unnamed;

/**
 * 下发配置的公共字段: 配置 id 与是否生效
 */
public class BaseConfig {
    public String id;
    public boolean active;
}
