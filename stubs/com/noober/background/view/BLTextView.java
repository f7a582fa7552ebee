// Stand-in for com.noober.background.view.BLTextView of BackgroundLibrary (JavaNoober), which no registry serves.
// The library's view reads its bl_* XML attributes into a background drawable; the app's layouts set none,
// so this is the plain TextView it extends.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;

public class BLTextView extends TextView {

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
