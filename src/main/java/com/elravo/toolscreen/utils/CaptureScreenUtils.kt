package com.elravo.toolscreen.utils

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager

/**
 * The toolscreen module's screen-capture switches, handed out by ToolScreenServiceImpl: whether capturing and
 * recording are allowed, and whether a capture (recorded when recording is allowed) is running.
 */
object CaptureScreenUtils {

    private var captureEnabled = true
    private var recordEnabled = true
    private var capturing = false
    private var recording = false

    fun isCapturing(): Boolean = capturing

    fun isRecording(): Boolean = recording

    fun setCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    fun setRecordEnabled(enabled: Boolean) {
        recordEnabled = enabled
    }

    /** Asks Android for the screen (its screen-capture consent) and marks the capture running, when allowed. */
    fun startCapture(context: Context) {
        if (!captureEnabled || capturing) return
        val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as? MediaProjectionManager ?: return
        context.startActivity(manager.createScreenCaptureIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        capturing = true
        recording = recordEnabled
    }

    fun stopCapture() {
        capturing = false
        recording = false
    }
}
