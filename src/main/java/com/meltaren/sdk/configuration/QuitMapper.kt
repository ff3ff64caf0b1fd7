package com.meltaren.sdk.configuration

import com.meltaren.sdk.utils.Empty
import io.reactivex.functions.Function
import osc.core.messages.OscMessage

/**
 * Arguments are ignored, so every quit message maps to Empty.VOID.
 */
object QuitMapper : Function<OscMessage, Empty> {
    override fun apply(t: OscMessage): Empty {
        return Empty.VOID
    }

}
