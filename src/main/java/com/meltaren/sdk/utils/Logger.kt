/*
 * Forwards messages to Android's Log at five levels, each skipped when the private enabled flag is
 * false and tagged from the optional data argument.
 */
package com.meltaren.sdk.utils

import android.util.Log

object Logger {
    /**
     * Only this object can change it, and none of its methods do, so logging stays on.
     */
    private var enabled = true

    // The tag is the type name of non-string data; strings, null and the default "" leave it "SDK".

    @JvmStatic
    fun d(message: String, data: Any? = "") {
        if (!enabled) return
        // For d("msg", 42) the boxed Int gives the tag "Integer", while d("msg") uses "SDK".
        Log.d(if (data !is String && data != null) data.javaClass.simpleName else "SDK", message)
    }

    @JvmStatic
    fun e(message: String, data: Any? = "") {
        if (!enabled) return
        Log.e(if (data !is String && data != null) data.javaClass.simpleName else "SDK", message)
    }

    @JvmStatic
    fun i(message: String, data: Any? = "") {
        if (!enabled) return
        Log.i(if (data !is String && data != null) data.javaClass.simpleName else "SDK", message)
    }

    @JvmStatic
    fun v(message: String, data: Any? = "") {
        if (!enabled) return
        Log.v(if (data !is String && data != null) data.javaClass.simpleName else "SDK", message)
    }

    @JvmStatic
    fun w(message: String, data: Any? = "") {
        if (!enabled) return
        Log.w(if (data !is String && data != null) data.javaClass.simpleName else "SDK", message)
    }
}
