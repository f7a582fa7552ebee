// Stand-in for Baidu Mobads SDK's com.baidu.mobads.sdk.api.AdView (the banner view), which no registry serves.
// A plain, empty RelativeLayout: the stand-in SDK loads no ad, so it draws nothing.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context) {
        super(context);
    }
}
