package com.meltaren.sdk.models

import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.enums.SendState

/**
 * A device parameter of a track, return or master track, as Live reports it when it changes.
 */
data class DeviceParameter(
    val trackIndex: Int,
    val deviceIndex: Int,
    val paramIndex: Int,
    val trackName: String,
    val deviceName: String,
    val paramName: String,
    val value: Float,
    val displayValue: String,
    val min: Float,
    val max: Float,
    val automationState: AutomationState
)

/**
 * A mixer parameter of a track; paramIndex follows TrackParameterIndex.
 */
data class TrackParameter(
    val trackIndex: Int,
    val paramIndex: Int,
    val trackName: String,
    val paramName: String,
    val value: Float,
    val displayValue: String,
    val min: Float,
    val max: Float
)

/**
 * A mixer parameter of a return track; paramIndex follows ReturnParameterIndex.
 */
data class ReturnParameter(
    val trackIndex: Int,
    val paramIndex: Int,
    val trackName: String,
    val paramName: String,
    val value: Float,
    val displayValue: String,
    val min: Float,
    val max: Float
)

/**
 * A mixer parameter of the master track; paramIndex follows MasterParameterIndex.
 */
data class MasterParameter(
    val paramIndex: Int,
    val paramName: String,
    val value: Float,
    val displayValue: String,
    val min: Float,
    val max: Float
)

/**
 * A track's send to a return track.
 */
data class Send(
    val trackIndex: Int,
    val sendIndex: Int,
    val trackName: String,
    val sendName: String,
    val volume: Float,
    val displayVolume: String,
    val sendState: SendState
)
