package com.wk.ai.model.bean

import java.io.Serializable

/** AI 创作的图片尺寸：type 为请求里的尺寸参数，desc 为显示名，ratio 为宽高比 */
class ResolutionBean : Serializable {
    var type: String = ""
    var desc: String = ""
    var ratio: Float = 1f
}
