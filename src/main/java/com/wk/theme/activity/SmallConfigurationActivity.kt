/*
 * Small configuration screen: reports WidgetType.LITTE's ordinal to the WidgetMineAct base.
 */
package com.wk.theme.activity

import com.calderio.balalaper.widget.provider.WidgetType

class SmallConfigurationActivity :  WidgetMineAct(){
    override fun getWidgetType() = WidgetType.LITTE.ordinal
}
