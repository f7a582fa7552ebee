/*
 * Live is an open MutableLiveData; subscribe and observeValue both pass block to observeForever,
 * so neither follows any lifecycle.
 */
package com.telravik.tool.base.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 可读写的 LiveData
 */
open class Live<T> : MutableLiveData<T>()

/** 不绑定生命周期地接收每个新值 */
fun <T> LiveData<T>.subscribe(block: (T) -> Unit) {
    observeForever { block(it) }
}

/** 不绑定生命周期地接收每个新值 */
fun <T> LiveData<T>.observeValue(block: (T) -> Unit) {
    observeForever { block(it) }
}
