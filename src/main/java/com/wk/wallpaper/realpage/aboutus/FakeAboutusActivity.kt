package com.wk.wallpaper.realpage.aboutus

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 挂在设置页路由上的关于我们页面
 */
@Route(path = "/main/SettingActivity")
class FakeAboutusActivity : AboutusActivity() {

}
