package unnamed

import com.blankj.utilcode.util.ActivityUtils

/** Closes the page a display view is shown on: the activity on top finishes. */
object PageCloser {

    fun close() {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }
}
