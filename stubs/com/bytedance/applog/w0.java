// Stand-in for the main picker overlay view of ByteDance's AppLog SDK (com.bytedance.applog, obfuscated
// internals), which no registry serves: an empty overlay view.
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.picker.Picker;

public class w0 extends x0 {
    public w0(Context context, Picker picker, u0 primary) {
        super(context);
    }
}
