/*
 * Copies the three route arguments from AlbumActivity's launching intent into its @Autowired
 * fields. A missing extra leaves the field at its current value, e.g. maxFileSize stays
 * Long.MAX_VALUE.
 */
package com.wk.wallpaper.realpage.local

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class AlbumActivityAutowired : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Casts target directly, so any object other than an AlbumActivity throws ClassCastException.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AlbumActivity
        substitute.mediaType = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.mediaType)
        substitute.selectMode = substitute.intent.getBooleanExtra(StringDecryptor.decrypt(""), substitute.selectMode)

        substitute.maxFileSize = substitute.intent.getLongExtra(StringDecryptor.decrypt(""), substitute.maxFileSize)
    }
}
