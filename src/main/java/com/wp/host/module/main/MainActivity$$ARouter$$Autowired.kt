/*
 * Copies three extras from a MainActivity's intent into its tabId, tabIndex and reloadTab fields
 * when ARouter injection runs. When an extra is absent, the field keeps its current value. It
 * fetches the router's SerializationService first and stores it in a field.
 */
package com.wp.host.module.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

import unnamed.StringDecryptor

class `MainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService =
        ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MainActivity
    substitute.tabId = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.tabId)
    substitute.tabIndex = substitute.intent.getIntExtra(StringDecryptor.decrypt(""), substitute.tabIndex)
    substitute.reloadTab = substitute.intent.getBooleanExtra(StringDecryptor.decrypt(""), substitute.reloadTab)

  }
}
