/*
 * Copies launch extras from the activity's Intent into FakeAIResultActivity's route fields. Each
 * field's current value is the default, so a missing key leaves that value unchanged.
 */
package com.quavetix.wallpaper.ai

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 将路由参数从 Intent 注入到 FakeAIResultActivity
 */
class `FakeAIResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The argument must be a FakeAIResultActivity, because the cast fails for any other type. The
     * keys "type" and "text" fill resultType and prompt, and every other key matches its field
     * name.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as FakeAIResultActivity
        // When the Intent has no extras bundle, the safe call yields null and the elvis operator
        // keeps the existing string value.
        target.originUrl = target.intent.extras?.getString("originUrl", target.originUrl) ?: target.originUrl
        target.resultUrl = target.intent.extras?.getString("resultUrl", target.resultUrl) ?: target.resultUrl
        // Numeric fields use the typed Intent getters, which return the given default when the key
        // is absent.
        target.resultType = target.intent.getIntExtra("type", target.resultType)
        target.filePath = target.intent.extras?.getString("filePath", target.filePath) ?: target.filePath
        target.prompt = target.intent.extras?.getString("text", target.prompt) ?: target.prompt
        target.styleType = target.intent.extras?.getString("styleType", target.styleType) ?: target.styleType
        target.sizeType = target.intent.extras?.getString("sizeType", target.sizeType) ?: target.sizeType
        target.imageRes = target.intent.getIntExtra("imageRes", target.imageRes)
        target.ratio = target.intent.getFloatExtra("ratio", target.ratio)
        target.strength = target.intent.getFloatExtra("strength", target.strength)
    }
}
