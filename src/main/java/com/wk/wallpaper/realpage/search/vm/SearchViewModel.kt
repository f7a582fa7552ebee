/*
 * Keeps the search screen's history of recent keywords and its suggested keywords. history is the
 * list held in memory. In MMKV it is stored as one string joined with a separator. saveHistory
 * writes that string and then calls loadHistory, which splits the string back into history and
 * posts it on historyLive. requestKeywords fetches suggestions from SearchRepository and posts at
 * most ten names, or an empty list when there is no data or the fetch fails.
 */
package com.wk.wallpaper.realpage.search.vm

import android.text.TextUtils
import com.telravik.tool.base.live.Live
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.ArrayUtils
import unnamed.ListHelper
import unnamed.MmkvHelper
import unnamed.SearchRepository
import unnamed.StringDecryptor

class SearchViewModel : AbstractViewModel() {
    private val repository = SearchRepository()
    var suggestions = Live<ArrayList<String>>()
    var historyLive = Live<ArrayList<String>>()
    var history = arrayListOf<String>()

    /**
     * Only the first match is removed, and the keyword is moved to the front. When the list holds
     * ten or more entries, the last one is dropped before inserting. For example, ten entries
     * without the keyword lose the last entry and then gain the keyword at index 0, so the count
     * stays at ten.
     */
    fun addHistory(keyword: String) {
        var index = 0
        for (key in history) {
            if (keyword == key) {
                history.removeAt(index)
                break
            }
            index++
        }
        if (history.size > 9) {
            ListHelper.removeLast(history)
        }
        history.add(0, keyword)
        saveHistory()
    }

    fun toAdapterItems(keywords: ArrayList<String>): ArrayList<AdapterData<*>> {
        val adapter = ArrayList<AdapterData<*>>()
        for (key in keywords) {
            // The list is capped at ten items even if more keywords are passed in.
            if (adapter.size >= 10) break
            val item = AdapterData<Any>()
            item.data = key
            adapter.add(item)
        }
        return adapter
    }

    fun requestKeywords() {
        repository.fetchKeywords({
            if (it.list.isNotEmpty()) {
                val keywords = ArrayList<String>()
                for (word in it.list) {
                    if (keywords.size >= 10) {
                        break
                    }
                    keywords.add(word.name)
                }
                suggestions.postValue(keywords)
            } else {
                suggestions.postValue(ArrayList())
            }
        }) {
            suggestions.postValue(ArrayList())
        }
    }

    fun loadHistory() {
        val sp: String = MmkvHelper.getString(StringDecryptor.decrypt(""), "")
        // An empty stored string gives an empty list, because splitting it would give one empty
        // keyword.
        val history = if (TextUtils.isEmpty(sp)) arrayListOf() else arrayListOf(*sp.split(StringDecryptor.decrypt("")).toTypedArray())
        // The same list instance is kept, so historyLive carries the object that addHistory later
        // changes.
        this.history.clear()
        this.history.addAll(history)
        historyLive.postValue(this.history)
    }

    fun saveHistory() {
        // An empty history is stored as an empty string, which loadHistory reads back as an empty
        // list.
        if (history.size == 0) {
            MmkvHelper.putString(StringDecryptor.decrypt(""), "")
        } else {
            MmkvHelper.putString(StringDecryptor.decrypt(""), ArrayUtils.join(history.toTypedArray(), StringDecryptor.decrypt("")))
        }
        loadHistory()
    }

}
