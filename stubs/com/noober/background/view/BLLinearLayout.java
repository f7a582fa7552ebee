// Stand-in for com.noober.background.view.BLLinearLayout of BackgroundLibrary (JavaNoober), which no registry serves.
// The library's view reads its bl_* XML attributes into a background drawable; the app's layouts set none,
// so this is the plain LinearLayout it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
