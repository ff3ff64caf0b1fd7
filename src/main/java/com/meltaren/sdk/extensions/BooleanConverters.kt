/*
 * Converts Booleans to the ints 1 and 0 and back, for message arguments.
 */
package com.meltaren.sdk.extensions

fun boolToInt(value: Boolean): Int {
    return if (value) 1 else 0
}

/**
 * Only exactly 1 is true; 2 or -1 give false.
 */
fun intToBool(value: Int): Boolean {
    return value == 1
}
