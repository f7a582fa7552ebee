/*
 * Filters a 3D wallpaper response down to items whose scene name equals one of two fixed values
 * and posts them to the UnityViewModel's items; a failure posts an empty list.
 */
package com.wk.wallpaper.realpage.wallpaper4d.fragment.vm

import com.telravik.tool.network.response.IResponse
import com.xm.interaction.model.Wp3DItemData
import com.xm.interaction.model.Wp3DWrapper
import unnamed.StringDecryptor

class WallpaperLoadCallback (private val model: UnityViewModel) :
   IResponse<Wp3DWrapper>{
    override fun onSuccess(body: Wp3DWrapper?) {
        if (body != null) {
            // A null body or null composites returns without posting, so observers keep the
            // previous value.
            val composites = body.composites ?: return
            val records = composites.filter {
                // The cast throws if an element is not a Wp3DItemData, and nothing here catches
                // it.
                val data = it as Wp3DItemData
                val scene = data.composite_data.scene_name
                // Null or empty scene names are dropped before any comparison.
                if (scene.isNullOrEmpty()) {
                    false
                } else {
                    scene == StringDecryptor.decrypt("") || scene == StringDecryptor.decrypt("")
                }
            }

            // The result is copied into a fresh ArrayList before posting.
            model.items.postValue(ArrayList<Wp3DItemData>().also { it.addAll(records as Collection<Wp3DItemData>) })
        }
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
        model.items.postValue(ArrayList<Wp3DItemData>())
    }
}
