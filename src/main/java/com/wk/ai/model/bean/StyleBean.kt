package com.wk.ai.model.bean

import java.io.Serializable

/** AI 创作的画风：type 为请求里的画风参数，desc 为显示名，imageRes 为画风示意图 */
class StyleBean : Serializable {
    var type: String = ""
    var desc: String = ""
    var imageRes: Int = 0
}
