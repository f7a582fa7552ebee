/*
 * Fills LocalWallpaperActivity's @Autowired fields from its launch intent when ARouter injects it:
 * record is read from a serializable extra, null if absent, and mode from an int extra, keeping
 * the field's existing value, 1 by default, when that extra is missing.
 */
package com.wk.wallpaper.realpage.local

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.bean.WallPaperSourceBean

import unnamed.StringDecryptor

/**
 * LocalWallpaperActivity 的 ARouter 参数注入
 */
class LocalWallpaperActivityAutowired:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as LocalWallpaperActivity
        substitute.record =
            substitute.intent.getSerializableExtra(StringDecryptor.decrypt("")) as WallPaperSourceBean.RecordsBean?
        substitute.mode = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.mode)
    }
}
