package app.common

import android.util.Log

object Logger {

    private var enabled = true

    @JvmStatic
    fun logDebug(message: String, tag: Any?) {
        if (enabled) {
            // The tag: strings are used as given; any other object resolves to its simple class name.
            Log.d(if (tag is String) tag else tag?.javaClass?.simpleName, message)
        }
    }

    @JvmStatic
    fun logInfo(message: String, tag: Any?) {
        if (enabled) {
            Log.i(if (tag is String) tag else tag?.javaClass?.simpleName, message)
        }
    }

    @JvmStatic
    fun logError(message: String, tag: Any?) {
        if (enabled) {
            Log.e(if (tag is String) tag else tag?.javaClass?.simpleName, message)
        }
    }
}
