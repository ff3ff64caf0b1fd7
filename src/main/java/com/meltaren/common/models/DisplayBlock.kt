/*
 * Mutable state for one displayed parameter: its value, its bounds and its automation state.
 */
package com.meltaren.common.models

import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.enums.TrackType

/**
 * By default this is an enabled track parameter at 0 in a 0 to 1 range.
 */
data class DisplayBlock(
    var trackName: String = "",
    var deviceName: String? = null,
    var paramName: String = "",
    var trackType: TrackType = TrackType.TRACK,
    var value: Float = 0f,
    var displayValue: String = "",
    var min: Float = 0f,
    var max: Float = 1f,
    var enabled: Boolean = true,
    var automationState: AutomationState? = AutomationState.NONE
)
