package app.common

import android.util.Log

object Logger {

    private var enabled = true

    @JvmStatic
    fun logDebug(message: String, suffix: Any?) {
        if (enabled) {
            // The tag: strings are used as given; any other object resolves to its simple class name.
            Log.d(if (suffix is String) suffix else suffix?.javaClass?.simpleName, message)
        }
    }

    @JvmStatic
    fun logInfo(message: String, suffix: Any?) {
        if (enabled) {
            Log.i(if (suffix is String) suffix else suffix?.javaClass?.simpleName, message)
        }
    }

    @JvmStatic
    fun logError(message: String, suffix: Any?) {
        if (enabled) {
            Log.e(if (suffix is String) suffix else suffix?.javaClass?.simpleName, message)
        }
    }
}
