// Part of the stand-in for Baidu Mobads SDK (com.baidu.mobads.sdk.api), which no registry serves.
// The stand-in loads no ad: every request ends in a "no fill" reported on the main thread, as the SDK reports its results.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    /** The SDK's code for a request that got no ad. */
    static final int CODE = 40000;
    static final String MESSAGE = "no fill";

    private NoFill() {
    }

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
