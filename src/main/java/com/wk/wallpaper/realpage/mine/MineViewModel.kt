/*
 * Gives the mine screen the signed-in user's VIP details through vipMsg and can start an
 * exchange-membership sync. fetchVipMsg posts null whenever there is nothing to show, either
 * because no one is logged in or because the request failed, so observers must treat null as "no
 * VIP info". On success it also records a tracking event. syncExchangeMember passes results to
 * ExchangeVipCallback, which writes VipManager itself instead of this view model.
 */
package com.wk.wallpaper.realpage.mine

import androidx.lifecycle.MutableLiveData
import com.telravik.tool.base.viewmodel.AbstractViewModel
import com.telravik.tool.network.response.IResponse
import com.tools.base.viewmodel.HuaHuaVipMsg
import unnamed.AccountHelper
import unnamed.EventTracker
import unnamed.StringDecryptor
import unnamed.VipManager
import unnamed.VipRepository

class MineViewModel : AbstractViewModel() {

    /**
     * Only ever set with postValue, which may be called from any thread; a null value means there
     * is no VIP info to display.
     */
    var vipMsg: MutableLiveData<HuaHuaVipMsg> = MutableLiveData()


    fun fetchVipMsg() {
        if (!AccountHelper.isLoggedIn()) {
            vipMsg.postValue(null)
            return
        }
        VipRepository.instance.getVipInfo(object : IResponse<HuaHuaVipMsg> {
            override fun onSuccess(data: HuaHuaVipMsg?) {
                // A successful call that returns null data posts nothing, so vipMsg keeps its
                // previous value.
                if (data != null) {
                    vipMsg.postValue(data)
                    EventTracker.track(
                        StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(if (VipManager.isVipEnabled()) "" else "")
                    )
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                vipMsg.postValue(null)
            }
        })
    }

    fun syncExchangeMember() {
        if (AccountHelper.isLoggedIn()) return
        // The result never reaches vipMsg; the callback updates VipManager and the live bus
        // directly.
        VipRepository.instance.syncExchange(ExchangeVipCallback())
    }

}
