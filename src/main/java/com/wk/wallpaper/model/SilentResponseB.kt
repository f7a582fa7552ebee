/*
 * Callback that ignores every outcome; removeOperate falls back to it when given none.
 */
package com.wk.wallpaper.model

import com.telravik.tool.network.response.IResponse

class SilentResponseB : IResponse<Any> {
    override fun onFailure(code: String?, msg: String?) {
    }

    override fun onSuccess(t: Any?) {
    }
}
