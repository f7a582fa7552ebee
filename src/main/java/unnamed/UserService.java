/*
 * ARouter provider interface for the user module, started with a context and a launch flag.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 用户模块服务
 */
public interface UserService extends IProvider {
    void start(Context context, boolean fromLaunch);
}
