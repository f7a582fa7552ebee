/*
 * Holds a nullable list of examples; in each, the strings start empty and strength at 0 until
 * assigned.
 */
package com.wk.ai.model.bean

import java.io.Serializable

/** AI 创作的示例列表 */
class AIExperienceBeanWrapper : Serializable {
    var infoList: List<AIExperienceBean>? = null

    /** 一个示例：原图、提示词、画风、尺寸、强度与生成的结果图 */
    class AIExperienceBean : Serializable {
        var originImg: String = ""
        var resultImg: String = ""
        var prompt: String = ""
        var style: String = ""
        var resultResolution: String = ""
        var strength: Float = 0f
    }
}
