// Stand-in for the detail overlay view of ByteDance's AppLog picker (com.bytedance.applog, obfuscated internals),
// which no registry serves: holds the entry it shows and its two choice buttons, the members Picker sets.
package com.bytedance.applog;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.bytedance.applog.picker.Picker;

import unnamed.BaseGridState;
import unnamed.PickerCallback;

public class o0 extends x0 {
    public BaseGridState oO0O0OO0;
    public final CompoundButton oOo0O00o;
    public final CompoundButton o0OO0o0O;

    public o0(Context context, Picker picker, PickerCallback callback) {
        super(context);
        LinearLayout choices = new LinearLayout(context);
        oOo0O00o = new RadioButton(context);
        o0OO0o0O = new RadioButton(context);
        choices.addView(oOo0O00o);
        choices.addView(o0OO0o0O);
        addView(choices);
    }
}
