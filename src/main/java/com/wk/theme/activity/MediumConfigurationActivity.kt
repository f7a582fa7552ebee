/*
 * Medium configuration screen: reports WidgetType.MEDIUM's ordinal to the WidgetMineAct base.
 */
package com.wk.theme.activity

import com.calderio.balalaper.widget.provider.WidgetType

class MediumConfigurationActivity : WidgetMineAct(){
    override fun getWidgetType() = WidgetType.MEDIUM.ordinal
}
