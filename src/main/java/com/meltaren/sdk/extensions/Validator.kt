package com.meltaren.sdk.extensions

fun boolToInt(boolean: Boolean): Int {
    return if (boolean) 1 else 0
}

/**
 * Only exactly 1 is true; 2 or -1 give false.
 */
fun intToBool(int: Int): Boolean {
    return int == 1
}
