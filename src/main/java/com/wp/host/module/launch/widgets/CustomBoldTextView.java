/*
 * Text view that draws its text with paint-level fake bold, applied in each constructor once the
 * superclass has set up its paint.
 */
package com.wp.host.module.launch.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomBoldTextView extends AppCompatTextView {
    public CustomBoldTextView(Context context) {
        super(context);
        applyFakeBold();
    }

    private void applyFakeBold() {
        // Fake bold thickens glyph strokes through the Paint, so the text looks bold even when the
        // font has no bold face.
        getPaint().setFakeBoldText(true);
    }

    public CustomBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFakeBold();
    }

    public CustomBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFakeBold();
    }
}
