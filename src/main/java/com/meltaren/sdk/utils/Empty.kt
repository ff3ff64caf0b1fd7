/*
 * Gives events that carry no payload one shared value to emit.
 */
package com.meltaren.sdk.utils

/**
 * The single value of events that carry no data (start, quit, connection success...).
 */
enum class Empty {
    VOID
}
