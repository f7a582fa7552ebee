/*
 * Shows a grid of wallpaper records, lets the user pick one, and opens another route carrying the
 * picked record. initView creates the adapter, wires the close, confirm and item-click handlers,
 * sets up a two-column staggered grid and starts a pulsing animation. loadData first fills the
 * adapter with four blank records, then requests a remote response; on success it decodes and
 * parses the response on a background executor and posts the resulting list to the adapter on the
 * main thread. Which record is chosen lives only in each record's isSelected flag, which is shared
 * by the item-click listener and the confirm button.
 */
package com.wp.host.module.main.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.network.response.IResponse
import com.noober.background.view.BLTextView
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.middlepage.adapter.decoration.NewUserDecoration
import com.wk.wallpaper.realpage.middlepage.adapter.manager.PaperStaggeredGridLayoutManager
import com.wp.host.R
import com.wp.host.databinding.DialogNewUserBinding
import com.wp.host.module.main.adapter.NewUserListAdapter
import com.xiang.yun.encode.EncodeUtils

import kotlin.random.Random

import unnamed.ActivityHelper
import unnamed.ApiParams
import unnamed.EventTracker
import unnamed.RecordCache
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.ThreadUtil

@Route(path = "/launch/newUserWallpaperActivity")
class NewUserWallpaperActivity : AbstractActivity<DialogNewUserBinding>() {
    /**
     * Null until initView assigns it; every use goes through a safe call, so adapter calls made
     * while it is null do nothing.
     */
    private var adapter: NewUserListAdapter? = null

    override fun loadData() {
        // Four empty records act as placeholders in the grid until the remote list replaces them
        // through setItems.
        val data = listOf(
            WallPaperSourceBean.RecordsBean(),
            WallPaperSourceBean.RecordsBean(),
            WallPaperSourceBean.RecordsBean(),
            WallPaperSourceBean.RecordsBean()
            )

        adapter?.setItems(data)


        val apiUrl = ApiParams.buildCdnUrl(StringDecryptor.decrypt(""))
        ServiceLocator.resolve(apiUrl).setCallback(object : IResponse<String> {
            @SuppressLint("RestrictedApi")
            override fun onSuccess(response: String?) {
                // Decoding and JSON parsing run on the disk IO executor, so only the adapter
                // update has to be posted back to the main thread.
                ArchTaskExecutor.getInstance().executeOnDiskIO {
                    response?.let {
                        val parsed = JSON.parseObject(
                            EncodeUtils.aDe1(it),
                            WallPaperSourceBean::class.java
                        )
                        // A null parse result or an empty or null list leaves the placeholders
                        // showing.
                        parsed?.let { bean ->
                            if (bean.list?.isNotEmpty() == true) {
                                ThreadUtil.runOnMainThread {
                                    // Preselecting the first entry means a confirm tap after a
                                    // successful load always finds a selected record.
                                    bean.list[0].isSelected = true
                                    adapter?.setItems(bean.list)
                                }
                            }
                        }
                    }
                }
            }

            // Failures are ignored, so the placeholders remain on screen.
            override fun onFailure(code: String?, msg: String?) {}
        })
    }

    override fun initView() {
        ActivityHelper.configure(this, false)

        adapter = NewUserListAdapter()
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            finish()
        }
        // nextInt(4999) yields 0 to 4998, so the displayed number ranges from 5000 to 9998.
        val randomNum = Random.nextInt(4999) + 5000
        (findCachedView(R.id.tv_num_text) as TextView).text = "$randomNum${StringDecryptor.decrypt("")}"

        (findCachedView(R.id.btn_cancel) as BLTextView).setOnClickListener {
            EventTracker.track(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))

            // Only the first selected record is used. After navigating, finish and break make sure
            // at most one navigation happens per tap. If nothing is selected, the tap only sends
            // the tracking event.
            adapter?.let { adapter ->
                for (i in 0 until adapter.items?.size!!) {
                    val item = adapter.items?.get(i)
                    if (item!!.isSelected) {
                        val tempData = mutableListOf(item) // 确保可变列表
                        // The whole record goes into RecordCache, while the route extras carry
                        // only its categoryId and type plus fixed values.
                        RecordCache.store(tempData)
                        ARouter.getInstance()
                            .build(StringDecryptor.decrypt(""))
                            .withString(StringDecryptor.decrypt(""), item.categoryId.toString())
                            .withInt(StringDecryptor.decrypt(""), 0)
                            .withInt(StringDecryptor.decrypt(""), 0)
                            .withBoolean(StringDecryptor.decrypt(""), true)
                            .withInt(StringDecryptor.decrypt(""), item.type)
                            .withInt(StringDecryptor.decrypt(""), 1)
                            .withInt(StringDecryptor.decrypt(""), 1)
                            .withString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                            .navigation()
                        finish()
                        break
                    }
                }
            }
        }

        // Two vertical columns. The layout manager also receives the RecyclerView it manages.
        val layoutManager = PaperStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, findCachedView(R.id.rv_list) as RecyclerView)
        (findCachedView(R.id.rv_list) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.rv_list) as RecyclerView).setItemViewCacheSize(500)
        (findCachedView(R.id.rv_list) as RecyclerView).addItemDecoration(NewUserDecoration())
        (findCachedView(R.id.rv_list) as RecyclerView).adapter = adapter

        adapter?.setOnItemClickListener(object : NewUserListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Clearing every flag and then setting the tapped position keeps exactly one
                // record selected. notifyDataSetChanged then redraws every cell so the old
                // highlight disappears.
                for (i in 0 until adapter?.items?.size!!) {
                    adapter?.items?.get(i)?.isSelected = false
                }
                adapter?.items?.get(position)?.isSelected = true
                adapter?.notifyDataSetChanged()
            }
        })
        EventTracker.trackPage(StringDecryptor.decrypt(""))
        // Scales from 90% to full size around the view's centre. It takes 300 ms each way and
        // reverses indefinitely to give a pulse.
        val scaleAnimation = ScaleAnimation(
            0.9f, 1f, 0.9f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        binding.contentView.startAnimation(scaleAnimation)
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogNewUserBinding {

        return DialogNewUserBinding.inflate(inflater)
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Only non-null results are cached, so an id that is missing from the layout is looked up
     * again on every call.
     */
    private fun findCachedView(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
    }

    /**
     * Empties the map so that later findCachedView calls query the view hierarchy again.
     */
    private fun clearViewCache() {
        viewCache.clear()
    }

}
