package unnamed

/**
 * Helper object to determine the type of the current platform.
 */
object AndroidChecker {

    private val isAndroidPlatform = runCatching {
        Class.forName("android.os.Build")
    }.isSuccess

    /**
     * Returns `true` if current platform is Android
     */
    val isAndroid: Boolean get() = isAndroidPlatform
}
