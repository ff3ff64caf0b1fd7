/*
 * Rounds a float to a given decimal count: roundTo(3.14159f, 2) gives 3.14.
 */
package com.meltaren.sdk.extensions

import kotlin.math.round

fun roundTo(value: Float, decimals: Int): Float {
    var multiplier = 1f

    repeat(decimals) {
        multiplier *= 10f
    }

    return round(value * multiplier) / multiplier
}
