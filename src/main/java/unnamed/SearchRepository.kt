/*
 * Fetches hot search words and pages of wallpaper search results from CDN URLs built by ApiParams,
 * each through ServiceLocator's request builder. Both replies are decoded with EncodeUtils.aDe1
 * and parsed into a bean with fastjson. fetchKeywords reports a failed request or an empty decode
 * through onFailed. searchWallpapers has no failure callback, so in those cases its caller hears
 * nothing.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.wk.wallpaper.bean.WallPaperSourceBean
import com.xiang.yun.encode.EncodeUtils

/**
 * 搜索的数据仓库：热门搜索词
 */
class SearchRepository : BaseRepository() {

    /** 服务端下发的热门搜索词列表 */
    class KeywordsBean {
        /**
         * The default lets a reply without this field still read as an empty list.
         */
        var list: List<Keyword> = emptyList()
    }

    class Keyword {
        var name: String = ""
    }

    fun fetchKeywords(onLoaded: (KeywordsBean) -> Unit, onFailed: () -> Unit) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt(""))).execute(object : IResponse<String?> {
            override fun onSuccess(result: String?) {
                val jsonStr = EncodeUtils.aDe1(result)
                if (jsonStr != null && jsonStr.isNotEmpty()) {
                    // Parsing runs on whichever thread the IResponse callback arrives on, and
                    // onLoaded is called on that same thread.
                    onLoaded(JSON.parseObject(jsonStr.toString(), KeywordsBean::class.java))
                } else {
                    onFailed()
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                onFailed()
            }
        })
    }

    /** 按关键词搜索壁纸：一页结果（含下一页要带上的 sortIds） */
    fun searchWallpapers(keyword: String, type: Int, page: Int, size: Int, sortIds: List<Int>, onLoaded: (WallPaperSourceBean) -> Unit) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
            .addParam(StringDecryptor.decrypt(""), keyword)
            .addParam(StringDecryptor.decrypt(""), type)
            .addParam(StringDecryptor.decrypt(""), page)
            .addParam(StringDecryptor.decrypt(""), size)
            .addParam(StringDecryptor.decrypt(""), sortIds)
            .execute(object : IResponse<String?> {
                override fun onSuccess(result: String?) {
                    val jsonStr = EncodeUtils.aDe1(result)
                    if (jsonStr != null && jsonStr.isNotEmpty()) {
                        // let calls onLoaded only when parsing returns a non-null bean.
                        JSON.parseObject(jsonStr.toString(), WallPaperSourceBean::class.java)?.let(onLoaded)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }
}
