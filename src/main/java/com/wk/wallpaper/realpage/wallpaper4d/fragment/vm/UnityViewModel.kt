/*
 * Loads 3D wallpaper items for a wallpaper type into items. loadData launches on the IO dispatcher
 * inside viewModelScope, picks the path argument by whether the type is 11, builds a CDN URL from
 * it and sends a request with an empty JSON body. WallpaperLoadCallback then filters the response
 * and posts it into items.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xm.interaction.model.Wp3DItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ApiParams
import unnamed.ServiceLocator
import unnamed.StringDecryptor
import unnamed.VolleyHttpClient

class UnityViewModel : ViewModel() {
    val items = MutableLiveData<List<Wp3DItemData>>()

    fun loadData(wallpaperType: Int) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            ServiceLocator.resolve(
                ApiParams.buildCdnUrl(
                    StringDecryptor.decrypt(
                        if (wallpaperType == 11) {
                            ""
                        } else {
                            ""
                        }
                    )
                )
            )
                .sendRequest(
                    VolleyHttpClient(JSONObject()),
                    WallpaperLoadCallback(this@UnityViewModel)
                )
        }
    }
}
