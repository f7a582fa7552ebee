// Stand-in for one of the picker overlay views of ByteDance's AppLog SDK (com.bytedance.applog, obfuscated
// internals), which no registry serves: an empty overlay view.
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.picker.Picker;

public class b1 extends x0 {
    public b1(Context context, Picker picker) {
        super(context);
    }
}
