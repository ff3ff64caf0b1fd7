package com.meltaren.common.views

import app.common.MathUtils

object LiveKnobUtils {

    // Maps the value from [min, max] onto the knob's 0..1 range.
    @JvmStatic
    fun setKnobValue(liveKnob: LiveKnob, value: Float, min: Float, max: Float) {
        val mappedValue = MathUtils.mapRange(value, min, max, 0f, 1f)
        // Max is set to 1 so the knob's scale matches the mapped range.
        liveKnob.max = 1f
        liveKnob.progress = mappedValue
    }

    @JvmStatic
    fun setKnobActive(liveKnob: LiveKnob, active: Boolean) {
        // Inactive knobs are dimmed to 60% opacity rather than hidden.
        liveKnob.alpha = if (active) 1f else 0.6f
    }

}
