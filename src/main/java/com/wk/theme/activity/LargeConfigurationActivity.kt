/*
 * Large configuration screen: reports WidgetType.LARGE's ordinal to the WidgetMineAct base.
 */
package com.wk.theme.activity

import com.calderio.balalaper.widget.provider.WidgetType

class LargeConfigurationActivity : WidgetMineAct(){
    override fun getWidgetType() = WidgetType.LARGE.ordinal
}
