// Stand-in for com.noober.background.view.BLConstraintLayout of BackgroundLibrary (JavaNoober), which no registry serves.
// The library's view reads its bl_* XML attributes into a background drawable; the app's layouts set none,
// so this is the plain ConstraintLayout it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {

    public BLConstraintLayout(Context context) {
        super(context);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
