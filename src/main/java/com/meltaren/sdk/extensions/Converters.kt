/*
 * Casts OSC argument values to Kotlin types and turns Live's state ints into enums. The casts
 * never convert, so each argument must already have the expected type.
 */
package com.meltaren.sdk.extensions

import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.enums.SendState

/**
 * Throws ClassCastException unless the value is already a Float; a boxed Int is not converted.
 */
fun Any.asFloat(): Float = this as Float

/**
 * Throws ClassCastException unless the value is an Int; a Float such as 1.0f fails.
 */
fun Any.asInt(): Int = this as Int

/**
 * Throws ClassCastException for any value that is not a String.
 */
fun Any.asString(): String = this as String

/**
 * 0 and 1 map to states; any other value, negatives included, gives IRRELEVANT.
 */
fun toSendState(value: Int): SendState {
    return when (value) {
        0 -> SendState.ENABLED
        1 -> SendState.DISABLED
        else -> SendState.IRRELEVANT
    }
}

/**
 * Any value other than 0 or 1 becomes OVERRIDDEN.
 */
fun toAutomationState(value: Int): AutomationState {
    return when (value) {
        0 -> AutomationState.NONE
        1 -> AutomationState.PLAYING
        else -> AutomationState.OVERRIDDEN
    }
}
