/*
 * Fixed index positions of the master channel's volume, panning and solo parameters.
 */
package com.meltaren.sdk.enums

object MasterParameterIndex {
    const val VOLUME = 0
    const val PANNING = 1
    const val SOLO = 2
}
