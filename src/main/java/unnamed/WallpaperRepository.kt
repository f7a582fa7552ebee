/*
 * Fetches wallpaper collections and home posters through requests that ServiceLocator resolves
 * from CDN URLs, and reports results through the caller's onLoaded and onFailed callbacks.
 * Collections arrive as a string that is passed through EncodeUtils.aDe1 and then parsed with
 * fastjson; posters arrive as a typed list.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.CollectionBean
import com.wk.wallpaper.bean.HomePosterBean
import com.xiang.yun.encode.EncodeUtils

class WallpaperRepository : BaseRepository() {

    fun fetchCollections(page: Int, pageSize: Int, onLoaded: (List<CollectionBean>) -> Unit, onFailed: (String?) -> Unit) {
        Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + pageSize + StringDecryptor.decrypt("") + page + StringDecryptor.decrypt(""))
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getLogTagValue())).execute(object : IResponse<String?> {
            override fun onSuccess(result: String?) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}$result" )
                val jsonStr = EncodeUtils.aDe1(result)
                Logger2.logPairDebug(StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}$jsonStr" )
                // Text that is null, empty or equal to a fixed decrypted value counts as failure;
                // otherwise one field of the parsed object is read and parsed as a list of
                // CollectionBean.
                if (jsonStr != null && jsonStr.isNotEmpty() && jsonStr != StringDecryptor.decrypt("")) {
                    val json = JSON.parseObject(jsonStr.toString())
                    val moturaList = JSON.parseArray(json[StringDecryptor.decrypt("")].toString(), CollectionBean::class.java)
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}${JSON.toJSONString(moturaList)}")
                    onLoaded(moturaList)
                } else {
                    onFailed(StringDecryptor.decrypt(""))
                }
            }
            override fun onFailure(code: String?, msg: String?) {
                Logger2.logPairDebug(StringDecryptor.decrypt(""), "${StringDecryptor.decrypt("")}$msg" )
                // The server's code and message are only logged; onFailed receives a fixed
                // decrypted value.
                onFailed(StringDecryptor.decrypt(""))
            }
        })
    }

    fun fetchHomePosters(page: Int, onLoaded: (List<HomePosterBean>) -> Unit, onFailed: (String?) -> Unit) {
        // The page number is sent as a GET parameter whose name comes from StringDecryptor.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(WallPaperLinkHelper.getLogoHostValue())).get(StringDecryptor.decrypt(""), page).execute(object : IResponse<List<HomePosterBean>?> {
            override fun onSuccess(result: List<HomePosterBean>?) {
                if (result != null && result.isNotEmpty()) {
                    // Serializing the list and parsing it back makes fastjson build every element
                    // as a HomePosterBean.
                    val posterList = JSON.parseArray(JSON.toJSONString(result), HomePosterBean::class.java)
                    onLoaded(posterList)
                } else {
                    // A null or empty response is reported through onLoaded as an empty list, not
                    // as a failure.
                    onLoaded(emptyList<HomePosterBean>())
                }
            }
            override fun onFailure(code: String?, msg: String?) {
                onFailed("")
            }
        })
    }
}
