package com.meltaren.sdk.configuration

import io.reactivex.functions.Function
import osc.core.messages.OscMessage

/**
 * Returns the first argument and throws NoSuchElementException when there is none.
 */
object SetPeerSuccessMapper : Function<OscMessage, Any> {
    override fun apply(t: OscMessage): Any {
        return t.arguments.first()
    }

}
