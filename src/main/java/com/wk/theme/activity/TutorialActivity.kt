/*
 * Plays a tutorial video inside the activity's content container. initData builds a VideoPlayView,
 * attaches a logging listener, adds the view to the container and loads a URL. Playback starts
 * from the load-complete callback, not right after loadUrl. After that the activity lifecycle
 * drives the player: onPause pauses it, onResume plays it, and detaching from the window releases
 * it. Every one of these steps uses the lateinit player field, so initData must run before any of
 * them.
 */
package com.wk.theme.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telravik.tool.base.activity.AbstractActivity
import com.wk.theme.R
import com.wk.theme.databinding.ActivityTutorialBinding
import com.wk.wallpaper.realpage.details.view.VideoPlayView
import unnamed.ActivityHelper
import unnamed.Logger2
import unnamed.StringDecryptor
import unnamed.ToastUtil

/**
 * Top-level log tag shared by the activity and its nested listener, because the listener holds no
 * activity reference.
 */
private val TAG = StringDecryptor.decrypt("")

class TutorialActivity : AbstractActivity<ActivityTutorialBinding>() {
    private lateinit var player: VideoPlayView
    override fun inflateBinding(inflater: LayoutInflater): ActivityTutorialBinding {
        return ActivityTutorialBinding.inflate(inflater)
    }

    override fun initData() {
        this.setupPlayer()
    }

    private fun setupPlayer() {
        ActivityHelper.changeLightStatusBar(this, false)
        player = VideoPlayView(this)
        player.setOnVideoStateListener(TutorialVideoListener())
        val parent = findViewById<ViewGroup>(R.id.content)
        parent.addView(player)
        // Registered before loadUrl, so finishing the load triggers playback through
        // startPlaybackOnLoad.
        player.setLoadCompleteListener { startPlaybackOnLoad(this) }
        val playUrl = StringDecryptor.decrypt("")
        player.loadUrl(playUrl)
    }


    // Nested rather than inner, so it cannot reach the activity; it logs each player event, and
    // onError also shows a toast.
    class TutorialVideoListener() : VideoPlayView.VideoStateListener {
        override fun onResumed() {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onPaused() {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onRenderStart(renderTime: Int) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onInfoUpdate(current: Int) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onBufferingStart(bufferingTime: Int) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onBufferingEnd(bufferingTime: Int) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }

        override fun onError(errCode: Int, errMsg: String) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt("") + errCode)
            // The toast joins the message and the code, e.g. message timeout with code 3 shows
            // timeout:3.
            ToastUtil.show("$errMsg:$errCode")
        }

        override fun onInfoChange(duration: Int) {
            Logger2.logPairInfo(TAG, StringDecryptor.decrypt(""))
        }
    }

    private fun startPlaybackOnLoad(activity: TutorialActivity) {
        activity.player.resumeFromButton()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is freed when the window detaches, not in onDestroy.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pauseSilently()
    }

    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun initView() {}
}
