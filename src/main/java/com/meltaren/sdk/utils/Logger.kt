package com.meltaren.sdk.utils

object Logger {
    private var enabled = true

    // Logging produces no output; only the type name of non-string data is looked up.

    @JvmStatic
    fun d(message: String, data: Any? = "") {
        if (!enabled) return
        // Null, and the default "", skip the type lookup.
        if (data !is String && data != null) {
            data.javaClass.simpleName
        }
    }

    @JvmStatic
    fun e(message: String, data: Any? = "") {
        if (!enabled) return
        if (data !is String && data != null) {
            data.javaClass.simpleName
        }
    }

    @JvmStatic
    fun i(message: String, data: Any? = "") {
        if (!enabled) return
        if (data !is String && data != null) {
            data.javaClass.simpleName
        }
    }

    @JvmStatic
    fun v(message: String, data: Any? = "") {
        if (!enabled) return
        if (data !is String && data != null) {
            data.javaClass.simpleName
        }
    }

    @JvmStatic
    fun w(message: String, data: Any? = "") {
        if (!enabled) return
        if (data !is String && data != null) {
            data.javaClass.simpleName
        }
    }
}
