/*
 * Router provider contract whose implementers receive an Android Context through init2.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ContextInitProvider extends IProvider {
    void init2(Context context);
}
