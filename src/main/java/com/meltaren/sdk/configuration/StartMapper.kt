package com.meltaren.sdk.configuration

import com.meltaren.sdk.utils.Empty
import io.reactivex.functions.Function
import osc.core.messages.OscMessage

/**
 * Arguments are ignored, so every start message maps to Empty.VOID.
 */
object StartMapper : Function<OscMessage, Empty> {
    override fun apply(t: OscMessage): Empty {
        return Empty.VOID
    }

}
