/*
 * Fills TouchPreviewActivity.sourceRecord for ARouter. inject casts the target to that activity
 * and reads a serializable intent extra as a RecordsBean, leaving null when the extra is absent.
 * It also looks up ARouter's SerializationService into a field.
 */
package com.wk.wallpaper.realpage.wallpaper4d.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.wk.wallpaper.bean.WallPaperSourceBean
import unnamed.StringDecryptor

class `TouchPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as TouchPreviewActivity
        activity.sourceRecord =
            activity.intent.getSerializableExtra(
                StringDecryptor.decrypt("")
            ) as WallPaperSourceBean.RecordsBean?
    }
}
