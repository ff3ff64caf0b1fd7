/*
 * Fixed index positions of a track's volume, panning, mute, solo and arm parameters.
 */
package com.meltaren.sdk.enums

object TrackParameterIndex {
    const val VOLUME = 0
    const val PANNING = 1
    const val MUTE = 2
    const val SOLO = 3
    const val ARM = 4
}
