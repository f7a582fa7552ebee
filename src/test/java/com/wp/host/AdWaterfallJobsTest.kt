package com.wp.host

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.wp.host.module.launch.LaunchAdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdLoaderFactory3
import unnamed.EmptyAdListener
import unnamed.RoutePaths
import unnamed.StringDecryptor
import unnamed.VipManager

/**
 * A screen's ad position as the app makes it (AdLoaderFactory3 -> AdHandlerWrapper -> XYAdHandler). Here no
 * position has a config: the server's address and the config request's path are hidden strings, so no config
 * arrives and none is cached, and the sources' classes are named by hidden strings too. A request then has no
 * source to ask, and the screen hears that the position has no ad, once per request.
 */
@RunWith(RobolectricTestRunner::class)
class AdWaterfallJobsTest {
    private class Screen : EmptyAdListener() {
        val failures = mutableListOf<String?>()
        var loaded = 0
        override fun onAdLoaded() { loaded++ }
        override fun onAdFailed(reason: String?) { failures += reason }
    }

    @Test
    fun aScreensAdPositionWithNoSourceToAskReportsOneFailurePerRequest() {
        val screen = Screen()
        val position = AdLoaderFactory3.createAdLoader(RuntimeEnvironment.getApplication(), StringDecryptor.decrypt(""), screen)

        position.requestAd()
        AppSteps.waitFor(5) { screen.failures.isNotEmpty() }
        AppSteps.idle(1.0)
        assertEquals(1, screen.failures.size)
        assertEquals(0, screen.loaded)
        assertTrue(position.hasAdError())
        assertFalse(position.checkAdReady())

        position.requestAd()
        AppSteps.waitFor(5) { screen.failures.size > 1 }
        AppSteps.idle(1.0)
        assertEquals(2, screen.failures.size)
    }

    /** a VIP user's splash screen, opened by its route from the main screen; VIP ends after [check] */
    private fun onVipSplash(check: (LaunchAdActivity) -> Unit) {
        val main = AppSteps.startToMain()
        VipManager.setVipEnabled(true)
        try {
            ARouter.getInstance().build(RoutePaths.LAUNCH_AD_ACTIVITY_PATH).navigation(main)
            check(AppSteps.follow(shadowOf(main).nextStartedActivity) as LaunchAdActivity)
        } finally {
            VipManager.setVipEnabled(false)
        }
    }

    @Test
    fun aVipUsersSplashScreenMakesNoAdPosition() = onVipSplash { splash ->
        AppSteps.idle(1.5)

        // no splash view asking for the splash position, no position made after it: the screen just goes on
        assertNull(splash.startupView)
        assertNull(splash.splashAd)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aRunningSplashScreenHandedANewLinkReadsThatLink() = onVipSplash { splash ->
        // the screen is singleTop: a second start hands it the new intent, whose link it reads as at its start
        splash.onNewIntent(Intent(splash, LaunchAdActivity::class.java)
            .putExtra(StringDecryptor.decrypt(""), RoutePaths.MAIN_ACTIVITY_PATH))
        assertEquals(RoutePaths.MAIN_ACTIVITY_PATH, splash.launchUrl)
        AppSteps.idle(1.5)
    }
}
