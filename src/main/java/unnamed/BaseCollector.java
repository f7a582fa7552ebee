/*
 * Abstract device-info collector: each subclass writes its own keys into the JSON object given to
 * collect and returns whether it succeeded. Two final flags, fixed at construction, mark it as
 * optional or sensitive.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息收集者的基类: 每个收集者把自己负责的字段写入设备信息 JSON。
 */
public abstract class BaseCollector {
    /** 收集失败时是否可以忽略 */
    public final boolean optional;
    /** 是否为敏感信息 */
    public final boolean sensitive;

    public BaseCollector(boolean optional, boolean sensitive) {
        this.optional = optional;
        this.sensitive = sensitive;
    }

    /**
     * 把字段写入 json
     *
     * @return 是否收集成功
     */
    public abstract boolean collect(JSONObject json) throws JSONException;
}
