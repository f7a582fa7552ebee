/*
 * Trampoline activity for widget clicks. It creates the class named in the "key_handle_class"
 * extra through its no-argument constructor, passes it the intent, and always finishes, even when
 * the extra is absent or creating the handler fails.
 */
package com.calderio.balalaper.widget.clickhandle

import android.app.Activity
import android.os.Bundle
import unnamed.IntentHandler
import unnamed.Logger2

/**
 * 小组件点击的中转页：按 Intent 里带的处理类 (WidgetIntents.createWidgetClickIntent) 处理这次点击后关闭
 */
class WidgetHandleClickProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val handlerClass = intent?.getStringExtra("key_handle_class")
        if (handlerClass != null) {
            try {
                val handler = Class.forName(handlerClass).getDeclaredConstructor().newInstance() as IntentHandler
                handler.onReceive(this, intent)
            } catch (e: Exception) {
                Logger2.logPairDebug("WidgetClickProxy", "cannot handle click: " + e.message)
            }
        }
        finish()
    }
}
