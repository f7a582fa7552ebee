package unnamed

import com.wk.wallpaper.bean.WallPaperCategoryBean
import com.wk.wallpaper.realpage.wallpaper4d.fragment.vm.Lazy4DViewModel
import com.wp.host.AppSteps
import com.wp.host.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's network layer after its start: a request its own builder makes (here the 4D page's category request)
 * goes to the server the app_server_url setting names, and the answer comes back to the caller decoded.
 * Every hidden key is "" here: "" marks a successful answer, and the categories sit under "" in its data.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private class Outcome {
        var categories: List<WallPaperCategoryBean>? = null
        var failed = false
    }

    private fun requestCategories(): Outcome {
        val outcome = Outcome()
        Lazy4DViewModel().fetchCategories(3, { outcome.categories = it }, { outcome.failed = true })
        AppSteps.waitFor(10) { outcome.categories != null || outcome.failed }
        return outcome
    }

    @Test
    fun aRequestReachesTheConfiguredServerAndItsAnswerComesBackAsTheCallersBeans() {
        AppSteps.startToMain()
        // only the category request (type 3) is answered with success: the start's own late requests are refused
        LocalServer {
            if (it == """{"":{"":3}}""") """{"":true,"data":{"":[{"id":7,"name":"Cat"},{"id":8,"name":"Dog"}]}}"""
            else """{"":false}"""
        }.use {
            val outcome = requestCategories()
            assertEquals(listOf(7 to "Cat", 8 to "Dog"), outcome.categories!!.map { it.id to it.name })
        }
    }

    @Test
    fun aRefusedOrUnansweredRequestReachesTheCallersFailurePath() {
        AppSteps.startToMain()
        LocalServer { """{"":false,"data":{"":[{"id":7,"name":"Cat"}]}}""" }.use {
            val refused = requestCategories()
            assertTrue(refused.failed)
            assertNull(refused.categories)
        }
        val unanswered = requestCategories()
        assertTrue(unanswered.failed)
        assertNull(unanswered.categories)
    }
}
