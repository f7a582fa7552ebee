/*
 * Fetches two kinds of VIP status for the profile screen and publishes each result through its own
 * LiveData with postValue, so the network callbacks can run on any thread. The exchange request
 * writes the membership flag and end time into VipManager and, for members, posts the integer 1 on
 * LiveBusHub. The HuaHua request reads that VipManager flag when it tracks its event, so the
 * tracked source depends on state the exchange path sets.
 */
package com.wk.wallpaper.realpage.mine.newmine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telravik.tool.network.response.IResponse
import com.tools.base.viewmodel.ExchangeVipMsg
import com.tools.base.viewmodel.HuaHuaVipMsg

import unnamed.AccountHelper
import unnamed.EventTracker
import unnamed.LiveBusHub
import unnamed.StringDecryptor
import unnamed.ProfileSync
import unnamed.VipManager
import unnamed.VipRepository

class MineFrgModel : ViewModel() {

    var huaHuaVipMsg: MutableLiveData<HuaHuaVipMsg> = MutableLiveData()
    var exchangeVipMsg: MutableLiveData<ExchangeVipMsg> = MutableLiveData()

    /**
     * Passes null to ProfileSync.clear and leaves both LiveData fields unchanged.
     */
    fun clearVipCache() {
        ProfileSync.clear(null)
    }

    fun requestExchangeVip() {
        if (AccountHelper.isLoggedIn()) {
            return
        }
        VipRepository
            .fetchExchangeVip(object : IResponse<ExchangeVipMsg> {
                override fun onSuccess(msg: ExchangeVipMsg) {
                    // Both VipManager values are written synchronously before postValue, so
                    // observers of exchangeVipMsg read the updated state.
                    VipManager.setVipEnabled(msg.isExchangeMember)
                    VipManager.setMemberDeadline(msg.validEndTime)
                    if (msg.isExchangeMember) {
                        LiveBusHub.postInt(StringDecryptor.decrypt(""), 1)
                    }
                    exchangeVipMsg.postValue(msg)
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }

    fun requestHuaHuaVip() {
        if (!AccountHelper.isLoggedIn()) {
            return
        }
        VipRepository
            .fetchHuaHuaVip(object : IResponse<HuaHuaVipMsg?> {
                override fun onSuccess(msg: HuaHuaVipMsg?) {
                    // A null payload is dropped, so observers keep the previous value and no event
                    // is tracked.
                    if (msg == null) {
                        return
                    }
                    huaHuaVipMsg.postValue(msg)
                    val eventName = StringDecryptor.decrypt("")
                    val source = StringDecryptor.decrypt(if (VipManager.isVipEnabled()) "" else "")
                    EventTracker.track(eventName, source)
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }
}
