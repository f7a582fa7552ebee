// Stand-in for GDT's (Tencent Ads SDK) com.qq.e.ads.nativ.widget.NativeAdContainer, which no registry serves:
// the container that a GDT native ad is bound to. Here a plain FrameLayout: the stand-in SDK binds no ad to it.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
