package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Named event channels of the app: one live value per key, observed by the pages that wait for the
 * event and set by whoever sends it.
 */
object EventChannels {
    private val channels = HashMap<String, MutableLiveData<Any?>>()

    @JvmStatic
    @Synchronized
    fun getObservable(key: String): MutableLiveData<Any?> {
        return channels.getOrPut(key) { MutableLiveData() }
    }
}
