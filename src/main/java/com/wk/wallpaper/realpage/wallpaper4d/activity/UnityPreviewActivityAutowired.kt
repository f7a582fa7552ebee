/*
 * Copies the launch intent's two int extras into UnityPreviewActivity's initPosition and wpType,
 * keeping a field's current value when its extra is missing.
 */
package com.wk.wallpaper.realpage.wallpaper4d.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class UnityPreviewActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A non-UnityPreviewActivity argument throws ClassCastException.
        val target = `object` as UnityPreviewActivity
        target.initPosition = target.intent.getIntExtra(StringDecryptor.decrypt(""), target.initPosition)
        target.wpType = target.intent.getIntExtra(StringDecryptor.decrypt(""), target.wpType)
    }
}
