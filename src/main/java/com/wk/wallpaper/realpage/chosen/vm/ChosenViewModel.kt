/*
 * Fetches banner and collection data from WallpaperRepository and publishes each through its own
 * LiveData. On failure an empty list is posted, so observers always get a list.
 */
package com.wk.wallpaper.realpage.chosen.vm

import androidx.lifecycle.MutableLiveData
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.wk.wallpaper.bean.CollectionBean
import com.wk.wallpaper.bean.HomePosterBean
import unnamed.WallpaperRepository

/**
 * 精选页面 ViewModel
 */
class ChosenViewModel : AbstractViewModel() {

    private val repository = WallpaperRepository()

    val bannerData = MutableLiveData<List<HomePosterBean>>()
    val collectionData = MutableLiveData<List<CollectionBean>>()

    fun getBanner() {
        // postValue lets the repository callbacks run on any thread.
        repository.fetchHomePosters(
            page = 1,
            onLoaded = { bannerData.postValue(it) },
            onFailed = { bannerData.postValue(emptyList()) }
        )
    }

    fun getCollection() {
        // Always requests page 3 with 4 items per page.
        repository.fetchCollections(
            page = 3,
            pageSize = 4,
            onLoaded = { collectionData.postValue(it) },
            onFailed = { collectionData.postValue(emptyList()) }
        )
    }
}
