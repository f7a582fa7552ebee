/*
 * Removes one MMKV entry and then reports success to the callback, if one is given.
 */
package unnamed

import com.telravik.tool.network.response.IResponse

/**
 * 用户资料同步: 启动时清掉上次同步的本地资料, 由登录态重新拉取
 */
object ProfileSync {

    fun clear(callback: IResponse<Boolean>?) {
        MmkvHelper.removeKey(StringDecryptor.decrypt(""))
        callback?.onSuccess(true)
    }
}
