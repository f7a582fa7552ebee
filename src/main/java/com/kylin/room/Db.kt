package com.kylin.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.blankj.utilcode.util.Utils
import com.kylin.room.data.SettingInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 应用的本地数据库：保存的壁纸设置
 */
class Db private constructor(context: Context) : SQLiteOpenHelper(context, "wallpaper.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_info (id INTEGER PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun settingDao(): SettingDao = SettingDao(this)

    companion object {
        @JvmStatic
        val instance: Db by lazy { Db(Utils.getApp()) }
    }
}

/**
 * 壁纸设置表的读取
 */
class SettingDao(private val helper: SQLiteOpenHelper) {

    /** 给定 id 的设置, 按 id 排序 */
    fun getSettingsByIds(ids: List<Int>): Flow<List<SettingInfo>> = flow {
        val list = ArrayList<SettingInfo>()
        if (ids.isNotEmpty()) {
            val marks = ids.joinToString(",") { "?" }
            helper.readableDatabase.rawQuery(
                "SELECT id FROM setting_info WHERE id IN ($marks) ORDER BY id",
                ids.map { it.toString() }.toTypedArray()
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    list.add(SettingInfo().apply { id = cursor.getInt(0) })
                }
            }
        }
        emit(list)
    }
}
