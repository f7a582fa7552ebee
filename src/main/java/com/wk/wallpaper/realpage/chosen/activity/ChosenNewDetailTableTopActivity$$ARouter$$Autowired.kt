/*
 * Copies values from the launching intent into a ChosenNewDetailTableTopActivity once inject is
 * called with that activity. Each read falls back to the field's current value, so any extra that
 * is absent leaves the field's initial value in place.
 */
package com.wk.wallpaper.realpage.chosen.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class `ChosenNewDetailTableTopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as ChosenNewDetailTableTopActivity
        // For example, with no int extra present, type stays -1 and categoryId stays 1.
        // categoryName is read only when the intent carries an extras bundle, so a bundle-less
        // intent keeps the empty default.
        substitute.type = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.type)
        substitute.categoryName =
            if (null == substitute.intent.extras) substitute.categoryName else substitute.intent.extras!!.getString(
                StringDecryptor.decrypt(""),
                substitute.categoryName
            )
        substitute.categoryId = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.categoryId)
        substitute.backToMain = substitute.intent.getBooleanExtra(StringDecryptor.decrypt(""), substitute.backToMain)
    }
}
