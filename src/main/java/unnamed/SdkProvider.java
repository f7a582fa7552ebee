package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SdkProvider extends IProvider {
    void configure(Context context, ActivityFilter activityFilter);

    void reset();
}
