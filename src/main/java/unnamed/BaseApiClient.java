package unnamed;

import android.content.Context;

/**
 * 各业务接口客户端的基类，持有 Context
 */
public abstract class BaseApiClient {

    protected final Context context;

    public BaseApiClient(Context context) {
        this.context = context;
    }

    /** 请求的附加标签，没有时为 null */
    public abstract String getExtraTag();
}
