/*
 * Builds the paged wallpaper list: posters are fetched first, then each page of wallpaper records
 * becomes adapter items with poster groups and ad slots spliced in, and the result is posted to
 * itemsLiveData. loadWallpapers calls loadBanner while banners is null, and loadBanner calls back
 * into loadWallpapers from either fetch callback. Posters are removed as they are used, so later
 * pages get only the remaining ones. preInitBanner fetches posters on its own path and caches them
 * as JSON in MMKV.
 */
package com.wk.wallpaper.realpage.middlepage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.HomePosterBean
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.wk.wallpaper.realpage.middlepage.data.AdapterData
import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.VipManager
import unnamed.WallPaperApi
import unnamed.WallPaperLinkHelper
import unnamed.WallpaperRepository

class MiddleViewModel: AbstractViewModel(){

     /**
      * Posted true when a page comes back with an empty record list.
      */
     var noMoreLiveData = MutableLiveData<Boolean>()

     var itemsLiveData = MutableLiveData<ArrayList<AdapterData<*>>>()

     /**
      * Accumulates the records of every loaded page; nothing here clears it.
      */
     var records = ArrayList<WallPaperSourceBean.RecordsBean>()

     /**
      * Null means posters were never requested; once set, even an empty list stops loadWallpapers
      * from requesting them again.
      */
     private var banners : ArrayList<HomePosterBean>? = null

    private val bannerRequester = WallpaperRepository()
    private val wallpaperRepository = WallPaperApi()

    /**
     * The last loaded page; the next request asks for currentPage + 1.
     */
    private var currentPage = 0


     fun loadBanner(categoryId: String,type: Int,pageType: Int) {
         // Set before the request so banners is non-null when either callback re-enters
         // loadWallpapers, which prevents a loop.
         banners = arrayListOf()
         bannerRequester.fetchHomePosters(4, {
             banners?.clear()
             banners?.addAll(it)
             loadWallpapers(categoryId,type,pageType)
         },{
             loadWallpapers(categoryId,type,pageType)
         })
     }

     fun loadWallpapers(categoryId: String, type: Int, pageType: Int) {
         if (banners == null){
             loadBanner(categoryId,type,pageType)
             return
         }
        // Requests 20 records per page.
        wallpaperRepository.fetchSources(false, categoryId, currentPage + 1, type, pageType, 20, object : IResponse<WallPaperSourceBean>{
            override fun onSuccess(bean: WallPaperSourceBean) {
                bean.records?.let {
                    if (it.size == 0){
                        // An empty page moves currentPage to the reported page count.
                        currentPage = bean.pages
                        noMoreLiveData.postValue(true)
                    }else if (it.isNotEmpty()){
                        currentPage++
                        records.addAll(it)
                        val tempList = ArrayList<WallPaperSourceBean.RecordsBean>()
                        tempList.addAll(it)
                        val items = ArrayList<AdapterData<*>>()
                        // Each record becomes one item of view type 2.
                        tempList.forEach {
                            val adapterData = AdapterData<Any>()
                            adapterData.data = it
                            adapterData.viewType = 2
                            items.add(adapterData)
                        }
                        var index = 0
                        tempList.forEach {
                            if (banners != null &&  banners!!.size > 0){
                                // Adds a group of up to two posters at record indexes 0, 7, 14 and
                                // so on. With 5 posters, index 0 takes two, index 7 takes two and
                                // index 14 takes the last one.
                                if (index == 0 || index % 7 == 0){
                                    val adapterData = AdapterData<Any>()
                                    val end = if (banners!!.size >= 2) 2 else banners!!.size
                                    val data = banners!!.subList(0,end)
                                    adapterData.viewType = 4
                                    val data2 = ArrayList<Any>()
                                    data2.addAll(data)
                                    adapterData.data = data2
                                    items.add(index,adapterData)
                                    for (j in 0 until end){
                                        // Used posters are removed, so the next group and the next
                                        // page start with unused ones.
                                        banners!!.removeAt(0)
                                    }
                                }
                            }
                            index++
                        }
                        //模拟广告数据
                        if (!VipManager.isSvip() && WallPaperLinkHelper.shouldShowAds()) {
                            var index = 0
                            val tempList = ArrayList<AdapterData<*>>()
                            tempList.addAll(items)
                            tempList.forEach {
                                // Ad items go at positions 2, 9, 16 and so on of the list that
                                // already holds the posters. Each insert shifts the items after
                                // it.
                                if (index == 2 || (index > 2 && index % 7 == 2)){
                                    val adapterData = AdapterData<Any>()
                                    adapterData.viewType = 3
                                    adapterData.setAdPosition(StringDecryptor.decrypt(""))
                                    items.add(index,adapterData)
                                }
                                index++
                            }
                        }
                        itemsLiveData.postValue(items)
                    }
                }
            }

            // A failed page posts nothing and leaves currentPage unchanged.
            override fun onFailure(code: String, msg: String) {
            }

        })
    }

    fun preInitBanner(){
        bannerRequester.fetchHomePosters(4, {
            // Only a successful fetch writes the posters to MMKV as a JSON string.
            MmkvHelper.putString(StringDecryptor.decrypt(""),JSON.toJSONString(it))
        },{

        })
    }

}
