/*
 * Fetches VIP information through ServiceLocator requests on URLs built by ApiParams from paths
 * taken from StringDecryptor. Each result goes to an IResponse. The instance methods and the
 * companion functions each issue exactly one such request. The companion also holds a lazily
 * created shared instance.
 */
package unnamed

import com.telravik.tool.network.response.IResponse
import com.tools.base.viewmodel.ExchangeVipMsg
import com.tools.base.viewmodel.HuaHuaVipMsg

/**
 * 会员信息: 登录用户的会员信息, 未登录用户的兑换会员
 */
class VipRepository {

    fun getVipInfo(callback: IResponse<HuaHuaVipMsg>) {
        ServiceLocator.resolve(ApiParams.buildPathUrl(StringDecryptor.decrypt(""))).execute(callback)
    }

    fun syncExchange(callback: IResponse<ExchangeVipMsg>) {
        ServiceLocator.resolve(ApiParams.buildPathUrl(StringDecryptor.decrypt(""))).execute(callback)
    }

    companion object {
        /**
         * A lazy delegate is synchronized by default, so only one instance is created even when it
         * is first accessed concurrently.
         */
        @JvmStatic
        val instance: VipRepository by lazy { VipRepository() }

        /**
         * Unlike getVipInfo, this form takes a callback whose result type is nullable.
         */
        fun fetchHuaHuaVip(callback: IResponse<HuaHuaVipMsg?>) {
            ServiceLocator.resolve(ApiParams.buildPathUrl(StringDecryptor.decrypt(""))).execute(callback)
        }

        fun fetchExchangeVip(callback: IResponse<ExchangeVipMsg>) {
            ServiceLocator.resolve(ApiParams.buildPathUrl(StringDecryptor.decrypt(""))).execute(callback)
        }
    }
}
