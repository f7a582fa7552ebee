/*
 * An abstract screen that lets the user pick one widget of a single size and sends the choice back
 * to the calling activity. initView reads a requested id from the intent. On two particular device
 * brands, if the stored id already matches, it returns that id at once and skips the list.
 * Otherwise it builds the list, and a click turns the item into JSON, saves it, and sets the
 * result. initData fills the same adapter in the background, so it depends on initView having
 * created it.
 */
package com.wk.theme.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telravik.tool.base.activity.AbstractActivity
import com.google.gson.Gson
import com.calderio.balalaper.widget.PaperAppWidgetEventHandler
import com.calderio.balalaper.widget.PaperWidgetRenderManager
import com.calderio.balalaper.widget.presister.WidgetDataPersister
import com.calderio.balalaper.widget.provider.WidgetType
import com.calderio.balalaper.widget.widgets.WidgetLargeRegister
import com.calderio.balalaper.widget.widgets.WidgetMediumRegister
import com.calderio.balalaper.widget.widgets.WidgetSmallRegister
import com.wk.theme.adapter.SmallWidgetAdapter
import com.wk.theme.databinding.ActivityWidgetMineBinding
import com.wk.theme.model.bean.ThemeBean
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityHelper
import unnamed.Logger2
import unnamed.MmkvHelper
import unnamed.PinWidgetHelper
import unnamed.StringDecryptor
import unnamed.ThemeDataStore
import unnamed.ThreadUtil

abstract class WidgetMineAct : AbstractActivity<ActivityWidgetMineBinding>() {

    /**
     * Items are kept only when their size_type equals this value plus one, and the value also
     * selects which style register to read from.
     */
    abstract fun getWidgetType(): Int

    /**
     * Created in initView and filled from initData. It stays null after the early return, so the
     * later ?. calls then do nothing.
     */
    var adapter: SmallWidgetAdapter? = null

    /**
     * Holds -1 when the intent lacks the extra. It is used as the storage key for saved data and
     * is sent back in every result.
     */
    var sizeType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetMineBinding {
        return ActivityWidgetMineBinding.inflate(inflater)
    }

    override fun initView() {

        sizeType = intent.getIntExtra(StringDecryptor.decrypt(""), -1)

        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")+sizeType+StringDecryptor.decrypt("")+(getWidgetType()+1))

        val brand = Build.BRAND

        // Both sides are lowercased with the default locale, so brand case does not matter.
        val brandMatches = brand.lowercase(Locale.getDefault()) == StringDecryptor.decrypt("") || brand.lowercase(Locale.getDefault()) == StringDecryptor.decrypt("")

        if (brandMatches) {
            // The stored id already equals the requested one: hand it back without showing the list
            if(MmkvHelper.getInt(StringDecryptor.decrypt(""), -1) == sizeType){

                val resultIntent = Intent().apply {
                    putExtra(StringDecryptor.decrypt(""), sizeType)
                }

                setResult(Activity.RESULT_OK, resultIntent)
                finish()

                return
            }
        }

        ActivityHelper.setupWindow(this, false)

        adapter = SmallWidgetAdapter(arrayListOf())

        adapter?.setTrackable(false)

        adapter?.setOnItemClickListener { _, item ->

            val map = mutableMapOf<String, String>()
            // size_type 1 and 2 each get their own label, and every other value falls to the
            // third.
            map[StringDecryptor.decrypt("")] = when {
                item.size_type == 1 -> StringDecryptor.decrypt("")
                item.size_type == 2 -> StringDecryptor.decrypt("")
                else -> StringDecryptor.decrypt("")
            }
            map[StringDecryptor.decrypt("")] = item.client_style_id
            map[StringDecryptor.decrypt("")] = item.name
            map[StringDecryptor.decrypt("")] = item.composite_data

            // This one JSON string is logged, persisted, dispatched and returned, so every
            // receiver gets identical data.
            val resultData = Gson().toJson(map)

            Logger2.logPairDebug(StringDecryptor.decrypt(""), resultData)

            // Saved before the result is set, so the data is stored even if the caller ignores the
            // result.
            WidgetDataPersister.saveWidgetData(sizeType.toString(),resultData)

            // The event and refresh run 3000 ms later, after finish() has already run. They use
            // only the captured sizeType and resultData, not views.
            if (PinWidgetHelper.isPinSupportedOnRom(this)) {
                ThreadUtil.postMainDelayed({
                    PaperAppWidgetEventHandler.getInstance().dispatchEvent(StringDecryptor.decrypt(""),sizeType.toString(),resultData, true)

                    // Re-render widgets after the event
                    PaperWidgetRenderManager.refreshWidgets()

                }, 3000)
            }

            // Return the chosen widget to the caller
            val resultIntent = Intent().apply {
                putExtra(StringDecryptor.decrypt(""), sizeType)
                putExtra(StringDecryptor.decrypt(""), item.id.toInt())
                putExtra(StringDecryptor.decrypt(""), resultData)
                putExtra(StringDecryptor.decrypt(""),true)
            }
            setResult(Activity.RESULT_OK, resultIntent)

            finish()
        }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.backButton.setOnClickListener { onBackPressed() }
    }

    override fun initData() {

        // Parsing runs on Dispatchers.IO, and the adapter is only touched later through postMain.
        lifecycleScope.launch(Dispatchers.IO) {
            val widgetsListTemp = ThemeDataStore.getWidgetJsonList()

            val widgetsList = arrayListOf<ThemeBean.WidgetsBean>()

            // Only the key set of the chosen map is used, and entries are matched on
            // client_style_id.
            val newwidgetClientStyle = when {
                getWidgetType() == WidgetType.MEDIUM.ordinal -> WidgetMediumRegister.getRegisteredStyles()
                getWidgetType() == WidgetType.LARGE.ordinal -> WidgetLargeRegister.getRegisteredStyles()
                else -> WidgetSmallRegister.getRegisteredStyles()
            }

            // Keep only widgets of this size whose style is registered
            widgetsListTemp.forEach {

                // Each stored string is parsed on its own, and a null result is skipped.
                val widgetsBean = Gson().fromJson(it, ThemeBean.WidgetsBean::class.java)

                if (widgetsBean != null) {

                    // For example, getWidgetType() of 1 keeps only items with size_type 2.
                    if (widgetsBean.size_type == getWidgetType()+1) {

                        if (newwidgetClientStyle.containsKey(widgetsBean.client_style_id)) {
                            widgetsList.add(widgetsBean)
                        }

                    }
                }

            }

            // The whole filtered list is posted in one step, which replaces the adapter's contents
            // once loading finishes.
            ThreadUtil.postMain {
                adapter?.setWidgets(widgetsList)
            }
        }
    }

}
