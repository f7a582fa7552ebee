/*
 * Shows a vertical list of widget entries passed in at creation and records tracking events when
 * the page is shown and when an entry is clicked. When the activity-scoped bus sends state 3, the
 * most recently clicked entry is marked as checked. The click listener stores the position that
 * the bus observer reads. An empty list shows the empty view and hides the tutorial button;
 * otherwise the button opens the video tutorial dialog.
 */
package com.wk.theme.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.telravik.tool.base.fragment.AbstractFragment
import com.wk.theme.adapter.SmallWidgetAdapter
import com.wk.theme.databinding.FragmentSmallWidgetBinding
import com.wk.theme.dialog.WidgetVideoTutorialDialog
import com.wk.theme.model.bean.ThemeBean.WidgetsBean

import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.StringDecryptor

class SmallWidgetFrg : AbstractFragment<FragmentSmallWidgetBinding>() {

    /**
     * Set only in initView, so visibility changes that arrive before the view is built record no
     * page event.
     */
    private var isReady = false
    private val widgets = mutableListOf<WidgetsBean>()
    /**
     * Defaults to 0, so a state 3 that arrives before any click checks the first entry, provided
     * the list is not empty.
     */
    private var selectedPosition = 0
    private var adapter: SmallWidgetAdapter? = null

    companion object {
        fun newInstance(list: List<WidgetsBean>): SmallWidgetFrg {
            val fragment = SmallWidgetFrg()
            // Copies the entries into the fragment's own list, so later changes to the caller's
            // list do not reach this fragment.
            fragment.widgets.clear()
            fragment.widgets.addAll(list)
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentSmallWidgetBinding.inflate(inflater, parent, false)

    override fun initData() {}

    override fun initView() {
        EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        EventTracker.trackEvent(StringDecryptor.decrypt(""))
        isReady = true
        adapter = SmallWidgetAdapter(widgets).apply {
            setOnItemClickListener { pos, _ ->
                selectedPosition = pos
                EventTracker.trackClickEvent(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                EventTracker.trackEventWithValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            }
        }
        binding.run {
            this.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.recyclerView.adapter = adapter
        }
        // State 3 on the bus marks the last selected widget as checked
        LiveBusHub.observeInteger(StringDecryptor.decrypt(""), requireActivity()) {
            // The size check stops an empty list from being indexed; for example, position 0 with
            // no widgets does nothing.
            if (it == 3 && selectedPosition < widgets.size) {
                widgets[selectedPosition].check = true
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
        if (widgets.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            // INVISIBLE keeps the button's space in the layout, which GONE would give up.
            binding.tutorialButton.visibility = View.INVISIBLE
        }
        binding.tutorialButton.setOnClickListener {
            EventTracker.trackEvent(StringDecryptor.decrypt(""))
            EventTracker.trackEventWithValue(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            WidgetVideoTutorialDialog(requireActivity()).show()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Both conditions must hold, so a page event is recorded only after initView has run.
        if (isVisibleToUser && isReady) {
            EventTracker.trackPageShow(StringDecryptor.decrypt(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
