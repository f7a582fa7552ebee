/*
 * Injects SearchActivity's keyword. It looks up ARouter's SerializationService, then reads the
 * keyword string from the intent extras, keeping the current value when extras are absent or lack
 * the key.
 */
package com.wk.wallpaper.realpage.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.StringDecryptor

class `SearchActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SearchActivity
        substitute.keyword = (if (null == substitute.intent.extras) substitute.keyword else substitute.intent.extras!!.getString(StringDecryptor.decrypt(""), substitute.keyword))
    }

}
