/*
 * Applies the result of a VIP exchange request to the shared VIP state and, when the user is an
 * exchange member, posts the integer 1 on the live bus for observers.
 */
package com.wk.wallpaper.realpage.mine

import com.telravik.tool.network.response.IResponse
import com.tools.base.viewmodel.ExchangeVipMsg
import unnamed.LiveBusHub
import unnamed.StringDecryptor
import unnamed.VipManager

class ExchangeVipCallback : IResponse<ExchangeVipMsg> {
    override fun onSuccess(data: ExchangeVipMsg) {
        VipManager.setVipEnabled(data.isExchangeMember)
        VipManager.setMemberDeadline(data.validEndTime)
        if (data.isExchangeMember){
            LiveBusHub.postInt(StringDecryptor.decrypt(""),1)
        }

    }

    /**
     * Failure does nothing, so the stored VIP flag and deadline keep their earlier values.
     */
    override fun onFailure(code: String?, msg: String?) {

    }
}
