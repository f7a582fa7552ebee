/*
 * Counts taps on a view and calls onRepeatedClick when a run of taps ends quickly enough; every
 * click is also reported to the Sensors Data tracking helper.
 */
package com.telravik.tool.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class RepeatedlyClick  : View.OnClickListener {

    // 第一次点击的时间毫秒数
    private var lastClickTime = 0L

    /** 点击次数  */
    private var clickCount = 0

    /** 开始点击时候的记录数, 用于重置 */
    private var startCount = 0

    private val intervalMillis = 2000

    private val maxClickCount = 10

    /**
     * 连点控制
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Trace from zero: tap 1 stamps the time, taps 2–10 raise the count to 10, tap 11 resets
        // it and fires only if under 2000 ms passed since tap 1.
        if (clickCount == startCount) {
            lastClickTime = currentTime
            clickCount++
        } else if (clickCount == maxClickCount) {
            clickCount = startCount
            if (currentTime - lastClickTime < intervalMillis) { onRepeatedClick(v) }
        } else clickCount++
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 连点
     */
    abstract fun onRepeatedClick(view: View)

}
