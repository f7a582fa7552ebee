/*
 * Fills ChosenDetailActivity's routed fields from the intent that launched it. Each extra is read
 * with the field's current value as the fallback, so absent keys keep the declared defaults.
 */
package com.wk.wallpaper.realpage.chosen.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class `ChosenDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any other type.
        val substitute = target as ChosenDetailActivity
        substitute.type = substitute.intent.getIntExtra(
            StringDecryptor.decrypt(""),
            substitute.type
        )
        // String fields check extras for null first, since they are read through the Bundle; with
        // no extras at all, every string keeps its default, for example categoryName stays empty.
        substitute.categoryName = if (substitute.intent.extras == null) substitute.categoryName else substitute.intent.extras!!.getString(
            StringDecryptor.decrypt(""),
            substitute.categoryName
        )
        // Unlike initViews, a missing categoryId here keeps the field's default of 1.
        substitute.categoryId = substitute.intent.getIntExtra(
            StringDecryptor.decrypt(""),
            substitute.categoryId
        )
        substitute.background =
            if (substitute.intent.extras == null) substitute.background else substitute.intent.extras!!
                .getString(StringDecryptor.decrypt(""), substitute.background)
        substitute.title =
            if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!
                .getString(StringDecryptor.decrypt(""), substitute.title)
        substitute.text =
            if (substitute.intent.extras == null) substitute.text else substitute.intent.extras!!
                .getString(StringDecryptor.decrypt(""), substitute.text)
    }
}
