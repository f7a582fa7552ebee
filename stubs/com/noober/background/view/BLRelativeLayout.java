// Stand-in for com.noober.background.view.BLRelativeLayout of BackgroundLibrary (JavaNoober), which no registry serves.
// The library's view reads its bl_* XML attributes into a background drawable; the app's layouts set none,
// so this is the plain RelativeLayout it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {

    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
