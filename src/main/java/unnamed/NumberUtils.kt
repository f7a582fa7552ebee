/*
 * Formats floating-point numbers to a fixed number of decimals, parses nullable strings into
 * numbers with zero as the fallback, and converts between dp and px through SizeUtils. NumberUtils
 * exposes two of these as static methods for Java callers.
 */
package unnamed

import com.blankj.utilcode.util.SizeUtils
import java.math.RoundingMode
import java.text.NumberFormat

/**
 * 格式化double
 * @param n 指定位数
 * @param model 舍入模式
 * @return 格式化后的字符串
 */
fun Double.format(n: Int, model: RoundingMode = RoundingMode.HALF_UP, groupingUsed: Boolean = false): String {
    // getInstance follows the default locale, so the decimal separator depends on the device. A
    // new formatter is built on each call, and equal minimum and maximum digits both pad and
    // round, e.g. 2.5.format(0) gives 3 under HALF_UP.
    val format = NumberFormat.getInstance()
    format.isGroupingUsed = groupingUsed
    format.minimumFractionDigits = n
    format.maximumFractionDigits = n
    format.roundingMode = model
    return format.format(this)
}

/**
 * 格式化float
 * @param n 指定位数
 * @param model 舍入模式
 * @return 格式化后的字符串
 */
fun Float.format(n: Int, model: RoundingMode = RoundingMode.HALF_UP, groupingUsed: Boolean = false): String {
    val format = NumberFormat.getInstance()
    format.isGroupingUsed = groupingUsed
    format.minimumFractionDigits = n
    format.maximumFractionDigits = n
    format.roundingMode = model
    return format.format(this)
}

val String?.int: Int
    get() = try {
        // Null, empty or unparsable text yields 0, e.g. "12" gives 12, while "12.5" throws inside
        // toInt and falls back to 0.
        this?.run { if (isEmpty()) 0 else toInt() } ?: 0
    } catch (e: Exception) {
        0
    }

val String?.double: Double
    get() = try {
        this?.run { if (isEmpty()) 0.0 else toDouble() } ?: 0.0
    } catch (e: Exception) {
        0.0
    }

val String?.float: Float
    get() = try {
        this?.run { if (isEmpty()) 0.0f else toFloat() } ?: 0.0f
    } catch (e: Exception) {
        0.0f
    }
val String?.long: Long
    get() = try {
        this?.run { if (isEmpty()) 0L else toLong() } ?: 0L
    } catch (
        e: Exception
    ) {
        0L
    }

fun Float.dpToPx() = SizeUtils.dp2px(this)
fun Float.dp(): Float = SizeUtils.dp2px(this).toFloat()
/**
 * Text that is not a number converts as 0 dp.
 */
fun String.dpToPx() = SizeUtils.dp2px(this.float)
fun Float.pxToDp() = SizeUtils.px2dp(this)
fun String.pxToDp() = SizeUtils.px2dp(this.float)

object NumberUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = dp.dpToPx()

    @JvmStatic
    fun toFloat(value: String?): Float = value.float
}
