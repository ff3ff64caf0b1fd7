package com.meltaren.sdk.util

object Validator {
    /**
     * Rejects a missing command value; Java callers can pass null where Kotlin cannot.
     */
    fun validate(value: Any?) {
        requireNotNull(value) { "A command value is required" }
    }
}
