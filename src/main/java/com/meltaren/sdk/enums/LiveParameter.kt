/*
 * String keys naming which live parameter a value targets: track panning, volume, send, mute, arm,
 * or a device parameter.
 */
package com.meltaren.sdk.enums

object LiveParameter {
    const val TRACK_PANNING = "TRACK_PANNING"
    const val TRACK_VOLUME = "TRACK_VOLUME"
    const val TRACK_SEND = "TRACK_SEND"
    const val DEVICE_PARAMETER = "DEVICE_PARAMETER"
    const val TRACK_MUTE = "TRACK_MUTE"
    const val TRACK_ARM = "TRACK_ARM"
}
