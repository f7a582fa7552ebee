/*
 * Holds the category list and three poster lists for the 4D wallpaper screen as LiveData.
 * fetchCategories builds a request against a CDN URL derived from the policy link, passes the
 * wallpaper type and enqueues a CategoryCallback with the caller's lambdas. loadCategories routes
 * both outcomes into categories. The poster lists are exposed read-only, backed by private mutable
 * fields.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperCategoryBean
import unnamed.ApiParams
import unnamed.Logger2
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.WallPaperLinkHelper

class Lazy4DViewModel : ViewModel() {

    /**
     * Nullable and reassignable; every write uses a safe call, so once it is set to null, results
     * from loadCategories are dropped.
     */
    var categories: MutableLiveData<List<WallPaperCategoryBean>>? = MutableLiveData()

    private val mutableLatestPosters = MutableLiveData<List<HomePosterBean>>()
    val latestPosters: LiveData<List<HomePosterBean>> = mutableLatestPosters

    private val mutableTopPosters = MutableLiveData<List<HomePosterBean>>()
    val topPosters: LiveData<List<HomePosterBean>> = mutableTopPosters

    private val mutableFeaturedPosters = MutableLiveData<List<HomePosterBean>>()
    val featuredPosters: LiveData<List<HomePosterBean>> = mutableFeaturedPosters

    fun fetchCategories(
        wallPaperType: Int,
        onSuccess: (List<WallPaperCategoryBean>?) -> Unit,
        onError: (String) -> Unit
    ) {
        Logger2.logPairDebug(
            StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}$wallPaperType"
        )
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getPolicyUrl()))
            .request(StringDecryptor.decrypt(""), wallPaperType)
            .enqueue(CategoryCallback(onSuccess, onError))
    }

    /**
     * postValue can be called from any thread, so it does not matter which thread runs the
     * callback; an error posts null rather than an empty list.
     */
    fun loadCategories(wallPaperType: Int) {
        fetchCategories(wallPaperType,
            { list -> categories?.postValue(list) },
            { categories?.postValue(null) }
        )
    }

}
