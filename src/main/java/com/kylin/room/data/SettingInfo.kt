package com.kylin.room.data

/**
 * 本地保存的一条壁纸设置 (轮播列表中的一项)
 */
class SettingInfo {
    var id: Int = 0
}
