/*
 * Fixed index positions of a return track's volume, panning, mute and solo parameters.
 */
package com.meltaren.sdk.enums

object ReturnParameterIndex {
    const val VOLUME = 0
    const val PANNING = 1
    const val MUTE = 2
    const val SOLO = 3
}
