package com.wk.ai.model.bean

import java.io.Serializable

/** AI 创作的结果：生成的图片 (Base64) */
class AiResultBean : Serializable {
    var imageBase64: String? = null
}
