package unnamed

import com.alibaba.fastjson.JSON
import com.telravik.tool.network.response.IResponse
import com.tools.base.bean.RedPacketInfoBottom
import com.wp.host.module.main.bean.MainTabBean

/**
 * 首页数据: 服务端下发的 tab 列表, 底部红包信息
 */
class MainRepository {

    fun fetchTabs(onLoaded: (MutableList<MainTabBean>) -> Unit, onFailed: (String?) -> Unit) {
        val cached = cachedTabs
        if (cached != null) {
            onLoaded(JSON.parseArray(cached, MainTabBean::class.java))
            return
        }
        try {
            ServiceLocator.resolve(ApiParams.buildPathUrl(StringDecryptor.decrypt(""))).execute(object : IResponse<List<MainTabBean>?> {
                override fun onSuccess(result: List<MainTabBean>?) {
                    val json = JSON.toJSONString(result ?: emptyList<MainTabBean>())
                    if (!result.isNullOrEmpty()) cachedTabs = json
                    onLoaded(JSON.parseArray(json, MainTabBean::class.java))
                }

                override fun onFailure(code: String?, msg: String?) {
                    Logger2.logPairDebug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msg)
                    onFailed(msg)
                }
            })
        } catch (e: Exception) {
            // 网络层不可用(服务未注册)时按请求失败处理
            onFailed(e.message)
        }
    }

    fun fetchRedPackInfo(onLoaded: (RedPacketInfoBottom) -> Unit, onFailed: (String?) -> Unit) {
        try {
            ServiceLocator.resolve(ApiParams.buildCdnUrl(StringDecryptor.decrypt("")))
                .addParam(StringDecryptor.decrypt(""), 1)
                .addParam(StringDecryptor.decrypt(""), AccountHelper.getAccountId())
                .enqueue(object : IResponse<RedPacketInfoBottom?> {
                    override fun onSuccess(result: RedPacketInfoBottom?) {
                        if (result != null) onLoaded(result) else onFailed(null)
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        onFailed(msg)
                    }
                })
        } catch (e: Exception) {
            onFailed(e.message)
        }
    }

    /**
     * 清掉缓存的 tab 列表, 下次进入首页重新向服务端请求
     */
    fun clear() {
        cachedTabs = null
    }

    companion object {
        @Volatile
        private var cachedTabs: String? = null
    }
}
