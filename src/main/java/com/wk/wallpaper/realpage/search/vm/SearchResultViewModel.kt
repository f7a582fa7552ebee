/*
 * Runs a paged keyword search through SearchRepository and publishes the found records on results
 * as adapter items. sortIds carries the lastSortIds of one response into the next call. It stays
 * as it is across calls until a response brings new ids.
 */
package com.wk.wallpaper.realpage.search.vm

import com.telravik.tool.base.live.Live
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.EventTracker
import unnamed.SearchRepository
import unnamed.StringDecryptor

class SearchResultViewModel: AbstractViewModel(){
    val results = Live<ArrayList<AdapterData<*>>>()
    private val repository = SearchRepository()
    var sortIds = ArrayList<Int>()
    fun searchKeyword(keyword: String,wallpaperType:Int,page:Int,pageSize:Int = 20){
        // Types other than 1, 2 and 10 get an empty label, which is used only for the tracking
        // event.
        val classify: String = when (wallpaperType) {
            1 -> StringDecryptor.decrypt("")
            2 -> StringDecryptor.decrypt("")
            10 -> StringDecryptor.decrypt("")
            else -> ""
        }
        // The sortIds list is passed as it is and is cleared and refilled in place in the
        // callback. pageSize defaults to 20.
        repository.searchWallpapers(keyword, wallpaperType, page, pageSize, sortIds) {
            val records = it.records
            if (records != null) {
                EventTracker.track(StringDecryptor.decrypt(""), keyword, records.size, classify)
            }
            val adapter = ArrayList<AdapterData<*>>()
            // When records is null, an empty list is still posted so observers get a value, and
            // sortIds stay unchanged.
            if (it.records != null) {
                // Keep the sort ids of this page for the next request
                if (it.lastSortIds != null){
                    sortIds.clear()
                    sortIds.addAll(it.lastSortIds)
                }

                for(record in it.records) {
                    val data = AdapterData<Any>()
                    // Every record becomes an item with viewType 2, and the record is stored
                    // untyped in data.
                    data.viewType = 2
                    data.data = record
                    adapter.add(data)
                }
            }
            results.postValue(adapter)
        }
    }
}
