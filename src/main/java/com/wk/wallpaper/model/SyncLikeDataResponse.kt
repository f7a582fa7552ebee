/*
 * Consumes one page of the user's liked wallpapers on a background thread and inserts any image id
 * not already in the favorite table. A non-empty page requests the next page through
 * WallpaperOperateModel. An empty page ends the chain by saving the current time, which
 * syncLikeData reads to skip syncing again on the same day.
 */
package com.wk.wallpaper.model

import com.alibaba.fastjson.JSONObject
import com.telravik.tool.network.response.IResponse
import com.kylin.room.Db
import com.kylin.room.data.FavoriteInfo

import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.ThreadUtil

open class SyncLikeDataResponse : IResponse<JSONObject> {
    override fun onSuccess(t: JSONObject) {
        ThreadUtil.executeInBackground {
            applySyncData(t)
        }
    }

    private fun applySyncData(data: JSONObject) {
        // All three top-level keys must be present; otherwise the page is dropped without
        // requesting another page or saving the time.
        if (!data.containsKey(StringDecryptor.decrypt(""))
            || !data.containsKey(StringDecryptor.decrypt(""))
            || !data.containsKey(StringDecryptor.decrypt(""))
        ) {
            return
        }
        try {
            val currentPage = data.getIntValue(StringDecryptor.decrypt(""))
            val dataAry = data.getJSONArray(StringDecryptor.decrypt(""))
            val aryCount = dataAry.size
            var hasNextPage = false
            for (i in 0 until aryCount) {
                // Any item at all, even one skipped below for lacking an id, marks the page as
                // non-empty.
                hasNextPage = true
                val item = dataAry.getJSONObject(i)
                if (!item.containsKey(StringDecryptor.decrypt(""))) {
                    continue
                }
                val imgId = item.getLong(StringDecryptor.decrypt(""))
                //查询fav是否存在
                val favoriteInfo = FavoriteInfo().also {
                    it.id = imgId
                }
                // Looking the id up first keeps existing rows untouched; a page whose ids are all
                // stored inserts nothing but still leads to the next page.
                Db.withFavoriteDao { dao ->
                    if (dao.findById(imgId) == null) {
                        dao.insert(favoriteInfo)
                    }
                }
            }
            if (hasNextPage) {
                //请求下一页
                WallpaperOperateModel.syncLikeData(currentPage + 1)
            } else {
                //同步完成，记录本次同步时间
                MmkvHelper.putLong(
                    StringDecryptor.decrypt(""),
                    System.currentTimeMillis()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(code: String?, msg: String?) {
    }


}
