package com.tools.base.utils

/**
 * desc: 数量显示，一万及以上显示为 x.xw
 */
fun formatCount(count: Int): String =
    if (count < 10000) count.toString()
    else String.format(java.util.Locale.US, "%.1fw", count / 10000f).replace(".0w", "w")
