// Stand-in for the settings overlay view of ByteDance's AppLog picker (com.bytedance.applog, obfuscated
// internals), which no registry serves: an empty overlay view.
package com.bytedance.applog;

import android.content.Context;

import com.bytedance.applog.picker.Picker;

import unnamed.PickerCallback;

public class a1 extends x0 {
    public a1(Context context, Picker picker, PickerCallback callback) {
        super(context);
    }
}
