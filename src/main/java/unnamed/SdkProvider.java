package unnamed;

import android.content.Context;

import java.util.Map;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider contract for an SDK: configuration with a context and activity filter, reset,
 * splash display with a status and header map, and preloading.
 */
public interface SdkProvider extends IProvider {
    void configure(Context context, ActivityFilter activityFilter);

    void reset();

    void showSplash(int status, Map<String, String> header);

    void preload();
}
