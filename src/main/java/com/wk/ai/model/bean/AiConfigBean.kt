/*
 * Both lists default to empty lists rather than null.
 */
package com.wk.ai.model.bean

import java.io.Serializable

/** AI 创作的配置 (服务端下发)：可选尺寸与画风 */
class AiConfigBean : Serializable {
    var resolutionList: List<ResolutionBean> = listOf()
    var styleList: List<StyleBean> = listOf()
}
