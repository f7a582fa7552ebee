// Stand-in for the base view of the picker overlay of ByteDance's AppLog SDK (com.bytedance.applog, obfuscated
// internals), which no registry serves: a plain FrameLayout with the member Picker calls.
package com.bytedance.applog;

import android.content.Context;
import android.widget.FrameLayout;

public class x0 extends FrameLayout {
    public x0(Context context) {
        super(context);
    }

    // Called by Picker right before the view is added to the window: the stand-in has nothing to refresh.
    public void OOO000O() {
    }
}
