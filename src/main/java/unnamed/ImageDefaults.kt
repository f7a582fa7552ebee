package unnamed

/**
 * 图片加载的默认值：调用方未指定时使用
 */
object ImageDefaults {

    private const val FADE_DURATION = 300   //渐显时长 (毫秒)，同 Glide 的默认渐显

    /** 默认占位图：没有全局占位图 */
    @JvmStatic
    fun defaultPlaceholderResId(): Int? = null

    @JvmStatic
    fun defaultFadeDuration(): Int = FADE_DURATION
}
