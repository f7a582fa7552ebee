/*
 * Fills Preview4dActivity's routed fields from its launching intent. Each read falls back to the
 * field's current value, so the declared defaults survive when an extra is absent. It also looks
 * up the router's SerializationService on every inject call.
 */
package com.wk.wallpaper.realpage.wallpaper4d

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class `Preview4dActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject receives any other object.
        val substitute = target as Preview4dActivity
        substitute.wallpaperType = substitute.intent.getIntExtra(StringDecryptor.decrypt(""),substitute.wallpaperType)
        // getExtras returns null when the intent has no extras, and the elvis then keeps the
        // existing categoryId.
        substitute.categoryId = substitute.intent.getExtras()?.getString(StringDecryptor.decrypt(""), substitute.categoryId) ?: substitute.categoryId
        substitute.pageNumber = substitute.intent.getIntExtra(StringDecryptor.decrypt(""),substitute.pageNumber)
        substitute.newUser = substitute.intent.getBooleanExtra(StringDecryptor.decrypt(""),substitute.newUser)
        substitute.noAdPaperId = substitute.intent.getLongExtra(StringDecryptor.decrypt(""),substitute.noAdPaperId)
        substitute.initialPosition = substitute.intent.getIntExtra(StringDecryptor.decrypt(""),substitute.initialPosition)
        substitute.spanCount = substitute.intent.getIntExtra(StringDecryptor.decrypt(""),substitute.spanCount)
    }
}
