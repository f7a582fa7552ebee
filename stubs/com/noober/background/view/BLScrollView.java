// Stand-in for com.noober.background.view.BLScrollView of BackgroundLibrary (JavaNoober), which no registry serves.
// The library's view reads its bl_* XML attributes into a background drawable; the app's layouts set none,
// so this is the plain ScrollView it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

public class BLScrollView extends ScrollView {

    public BLScrollView(Context context) {
        super(context);
    }

    public BLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
