/*
 * A Kotlin singleton that forwards boolean and string reads and writes to MmkvHelper. instance
 * lets Java reach it as MMVK.instance, and JvmOverloads gives Java the overloads with default
 * values.
 */
package com.wk.wallpaper.utils

import unnamed.MmkvHelper

/**
 * 壁纸模块的本地开关存储 (MMKV)
 */
object MMVK {

    @JvmField
    val instance: MMVK = this

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = MmkvHelper.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = MmkvHelper.putBoolean(key, value)

    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = MmkvHelper.getString(key, defValue)

    fun putString(key: String, value: String?) = MmkvHelper.putString(key, value)
}
