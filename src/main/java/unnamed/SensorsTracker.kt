/*
 * Forwards analytics events to the Sensors Data SDK's shared instance, logging each one first.
 * trackEventWithPairs turns alternating key and value strings into a JSONObject and hands it to
 * trackEvent. The log tag, the channel and the nested key constants are produced by
 * StringDecryptor when the class initializes.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SensorsTracker {
    @JvmField
    val LOG_TAG: String = StringDecryptor.decrypt("")

    @JvmStatic
    var channel: String = StringDecryptor.decrypt("")

    @JvmStatic
    fun trackEvent(eventId: String, properties: JSONObject?) {
        Logger2.logPairInfo(LOG_TAG, eventId + StringDecryptor.decrypt("") + properties?.toString())
        // A null properties object uses the track overload with no properties instead of sending
        // an empty object.
        if (null == properties) {
            SensorsDataAPI.sharedInstance().track(eventId)
        } else {
            SensorsDataAPI.sharedInstance().track(eventId, properties)
        }
    }

    @JvmStatic
    fun trackEventWithPairs(eventId: String, vararg params: String) {
        val listParamsSrc = params.toMutableList()
        // An odd count gets a trailing "" as the last value. For example, ("a","1","b") becomes
        // {"a":"1","b":""}.
        if (listParamsSrc.size % 2 != 0) {
            listParamsSrc.add("")
        }
        // Any exception from building or tracking is swallowed, so the event is dropped without
        // notice.
        try {
            val properties = JSONObject()
            // Steps i through 0, 2, 4 and so on. Because the size is even, i + 1 is always in
            // range. A repeated key replaces its earlier value.
            for (i in 0..listParamsSrc.size - 1 step 2) {
                properties.put(listParamsSrc[i], listParamsSrc[i + 1])
            }
            trackEvent(eventId, properties)
        } catch (e: Exception) {
        }
    }

    interface PageKeys {
        companion object {
            @JvmField
            val KEY_1: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_2: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_3: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_4: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_5: String = StringDecryptor.decrypt("")
        }
    }

    interface EventKeys {

        companion object {
            @JvmField
            val KEY_1: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_2: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_3: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_4: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_5: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_6: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_7: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_8: String = StringDecryptor.decrypt("")
            @JvmField
            val KEY_9: String = StringDecryptor.decrypt("")
        }
    }
}
