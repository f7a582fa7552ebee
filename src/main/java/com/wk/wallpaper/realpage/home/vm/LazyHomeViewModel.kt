/*
 * Holds the home screen's LiveData: category navigation fetched through WallPaperApi, plus three
 * poster lists. A failed category fetch posts null, so observers must handle a null list. The
 * poster lists are exposed read-only over private mutable holders, and nothing here writes them.
 */
package com.wk.wallpaper.realpage.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperCategoryBean
import unnamed.WallPaperApi

class LazyHomeViewModel : ViewModel() {

    /**
     *  分类二级导航栏数据
     */
    var wallPaperCategory: MutableLiveData<List<WallPaperCategoryBean>> = MutableLiveData()

    var repository: WallPaperApi = WallPaperApi()

    fun loadWallPaperCategories(authorId: Int) {
        // 失败时回传 null
        repository.fetchCategories(authorId, {
            // postValue works from a background callback. If several posts arrive before the main
            // thread runs, observers see only the latest one.
            wallPaperCategory.postValue(it)
        }, {
            wallPaperCategory.postValue(null)
        })
    }


    private var postersData: MutableLiveData<List<HomePosterBean>> = MutableLiveData()
    /**
     * Observers get this read-only view, so only this ViewModel can change the list.
     */
    val posters: LiveData<List<HomePosterBean>> = postersData


    /**
     * 推荐页请求
     */
    private var recommendPostersData: MutableLiveData<List<HomePosterBean>> = MutableLiveData()
    val recommendPosters: LiveData<List<HomePosterBean>> = recommendPostersData


    /**
     * 精选页请求
     */
    private var featuredPostersData: MutableLiveData<List<HomePosterBean>> = MutableLiveData()
    val featuredPosters: LiveData<List<HomePosterBean>> = featuredPostersData


}
