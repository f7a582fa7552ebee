/*
 * Registers a screen-capture service under an ARouter path and forwards its status checks and
 * start and stop calls to CaptureScreenUtils.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.elravo.toolscreen.utils.CaptureScreenUtils

@Route(path = "/toolscreen/provider/ToolScreenService")
class ToolScreenServiceImpl : StorageService {
    override fun isCapturing(): Boolean {
        return CaptureScreenUtils.isCapturing()
    }

    override fun startCapture(context: Context) {
        CaptureScreenUtils.startCapture(context)
    }

    override fun isRecording(): Boolean {
        return CaptureScreenUtils.isRecording()
    }

    /**
     * The context is not passed on, so stopping relies on CaptureScreenUtils alone.
     */
    override fun stopCapture(context: Context) {
        CaptureScreenUtils.stopCapture()
    }

    override fun init(context: Context?) {
    }

    /**
     * Turns off both capture and recording in one call.
     */
    override fun disableScreenCapture() {
        CaptureScreenUtils.apply {
            setCaptureEnabled(false)
            setRecordEnabled(false)
        }
    }
}
