package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.xiang.yun.encode.EncodeUtils

/**
 * 搜索的数据仓库：热门搜索词
 */
class SearchRepository : BaseRepository() {

    /** 服务端下发的热门搜索词列表 */
    class KeywordsBean {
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
}
