/*
 * Loads local media on the IO dispatcher and publishes it grouped by album through albums, which
 * is the same LiveData object as mutableAlbums.
 */
package com.wk.wallpaper.realpage.local

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.wk.wallpaper.bean.WallPaperSourceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MediaLoader

class AlbumViewModel:ViewModel() {
    private val mutableAlbums = MutableLiveData<List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>>()
    val albums:MutableLiveData<List<Map.Entry<String, ArrayList<WallPaperSourceBean.RecordsBean>>>> =mutableAlbums

    fun loadData(type:Int){
        viewModelScope.launch(Dispatchers.IO) {
            // Type 2 scans images and any other value scans videos. The grouping is read inside
            // the scan callback and sent with postValue, which is required because this code runs
            // off the main thread.
            if (type==2){
                MediaLoader.scanImages(Utils.getApp()){
                    mutableAlbums.postValue(MediaLoader.groupImagesByAlbum())
                }
            }else{
                MediaLoader.scanVideos(Utils.getApp()){
                    mutableAlbums.postValue(MediaLoader.groupVideosByAlbum())
                }
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
