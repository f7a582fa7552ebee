/*
 * Shows the home wallpaper screen. On initView it records a show event, puts a PapawInnerFrg into
 * the frame container, sets up the search box and shows one of two mode layouts. Search keywords
 * come from a SearchViewModel, and each value it emits starts a main-thread runnable that cycles
 * the hint text every five seconds until onDestroyView removes it. Tapping the search box opens a
 * search route through ARouter and passes the current hint as an extra. create sets frameToggle,
 * initialFrame and mode, and these must be set before initView runs because addInnerFragment and
 * the layout switch read them.
 */
package com.wk.wallpaper.realpage.home

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.telravik.tool.base.ext.click
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.base.live.observeValue
import com.wk.wallpaper.R
import com.wk.wallpaper.databinding.FragmentHomeNewPapawBinding
import com.wk.wallpaper.realpage.search.vm.SearchViewModel
import unnamed.EventTracker
import unnamed.StringDecryptor

class PapawHomeFragment : AbstractFragment<FragmentHomeNewPapawBinding>() {

    private var loaded = false

    var viewCache = mutableMapOf<Int, View?>()
    var frameToggle = 0

    /**
     * replace is used rather than add, so only the newest inner fragment stays in the frame. For
     * example, create(frameToggle = 0, initialFrame = 3, mode = 2) leads to
     * PapawInnerFrg.create(2, 3). Toggle 1, or a negative toggle, passes 1 as the selected index.
     */
    private fun addInnerFragment() {
        // Only toggles 0 and 1 are supported; anything larger falls back to 0
        if (frameToggle > 1) {
            frameToggle = 0
        }

        childFragmentManager.beginTransaction().apply {
            replace(R.id.home_new_papaw_frame, PapawInnerFrg.create(mode, if (frameToggle == 0) initialFrame else 1))
        }.commit()
    }


    private fun prepareLazyLoad() {}

    private fun initSearch() {
        // Each emitted suggestions value posts hintRotator at once, so the hint changes as soon as
        // keywords arrive.
        searchViewModel.suggestions.observeValue {
            handler.post(hintRotator)
        }
        // The request is made after the observer is registered, so the first result is seen.
        searchViewModel.requestKeywords()

        binding.searchBox.click {
            val defaultText = resources.getString(R.string.search_wallpaper)
            // This holds the hint currently shown, which may be a rotated suggestion or the
            // default text.
            val textIndex = binding.searchHintText.text.toString()

            EventTracker.trackClick(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
            )

            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withString(
                    StringDecryptor.decrypt(""),
                    if (defaultText == textIndex) "" else textIndex
                )
                .navigation()

            // The fade transition is applied right after navigation starts.
            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }
        binding.searchHintText.click {
            EventTracker.trackClick(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            // A tap on the hint text itself opens this route with no extra.
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .navigation()

            activity?.overridePendingTransition(R.anim.activity_fade_enter, R.anim.activity_fade_exit)
        }
    }

    var searchHints: Array<String> = arrayOf(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    private val searchViewModel = SearchViewModel()
    /**
     * The handler is bound to the main looper, so the runnable can change views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    var initialFrame = 1
    var mode = 1
    /**
     * This is the index of the next suggestion to show. It keeps its value across emissions and is
     * reset only by wrapping.
     */
    private var pageIndex = 0

    // Shows the next suggested keyword in the search box, repeating every five seconds
    private val hintRotator: Runnable = object : Runnable {
        override fun run() {
            // With a null or empty list the runnable returns without rescheduling, which stops the
            // rotation.
            if (searchViewModel.suggestions.value == null || (searchViewModel.suggestions.value as ArrayList<*>).size == 0)
                return
            // This wraps the index around. With 3 keywords and pageIndex 3, the index becomes 0,
            // the first keyword is shown and pageIndex becomes 1.
            if (pageIndex >= (searchViewModel.suggestions.value as ArrayList<*>).size) {
                pageIndex = 0
            }
            binding.searchHintText.text = (searchViewModel.suggestions.value as ArrayList<*>).get(pageIndex) as CharSequence
            pageIndex++
            handler.postDelayed(this, 5000L)
        }
    }

    fun lazyFetchData() {
        addInnerFragment()

        prepareLazyLoad()

        initSearch()
    }

    override fun onLoadData() {

    }

    override fun initView() {
        // loaded is set here so that setUserVisibleHint reports visibility only after the view is
        // built.
        loaded = true
        EventTracker.trackShow(StringDecryptor.decrypt(""))
        lazyFetchData()
        // mode 1 shows the default view, and any other value shows the other view.
        if (mode == 1) {
            binding.otherModeView.visibility = View.GONE
            binding.defaultModeView.visibility = View.VISIBLE
        } else {
            binding.otherModeView.visibility = View.VISIBLE
            binding.defaultModeView.visibility = View.GONE
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeNewPapawBinding {
        return FragmentHomeNewPapawBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback stops the rotator from writing to the binding after the view is
        // destroyed.
        handler.removeCallbacks(hintRotator)
        clearViewCache()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser && loaded) {
            EventTracker.trackShow(StringDecryptor.decrypt(""))
        }
    }

    /**
     * Looked-up views are cached by id. A miss is not stored, so a later call looks the id up
     * again.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object PapawHomeFragmentFactory {
        /**
         * The extras are stored on the instance and read later in initView and addInnerFragment.
         */
        fun create(frameToggle: Int = 0, initialFrame: Int = 1, mode: Int): PapawHomeFragment {
            val fragment = PapawHomeFragment()
            fragment.frameToggle = frameToggle
            fragment.initialFrame = initialFrame
            fragment.mode = mode
            return fragment
        }
    }
}
