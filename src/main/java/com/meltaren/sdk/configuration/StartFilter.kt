package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Matches start notifications, whose arguments StartMapper ignores.
 */
object StartFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/start"
    }

}
