package unnamed

import android.widget.TextView
import android.view.View
import com.wk.wallpaper.R
import com.wp.host.AppSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in from the mine page: no sign-in service answers here, so the attempt ends signed out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * MainActivity's tab list can't come from a server here: a successful answer is marked by a hidden key ("" true)
     * and list data by the same key holding an array. So the mine page is placed as MainViewModel places a routed
     * tab: by its route (/wallpaper/MineFrg), in MainActivity. Its login button asks ARouterUtils for a signed-in
     * user: with no session token and no login page configured the callback gets "not signed in", no screen opens,
     * and the page keeps its signed-out header.
     */
    @Test
    fun aSignInAttemptFromTheMinePageLeavesTheUserSignedOut() {
        val mine = AppSteps.mineTab()
        val main = mine.requireActivity()
        val header = mine.requireView().findViewById<TextView>(R.id.tv_member_info)
        assertEquals(View.VISIBLE, header.visibility)

        mine.requireView().findViewById<View>(R.id.tv_login).performClick()
        AppSteps.idle(1.0)

        assertFalse(AccountHelper.isLoggedIn())
        assertEquals("", AccountHelper.getSessionToken())
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(View.VISIBLE, header.visibility)
        assertFalse(main.isFinishing)
    }
}
