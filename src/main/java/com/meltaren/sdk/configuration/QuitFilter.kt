package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Matches quit notifications, whose arguments QuitMapper ignores.
 */
object QuitFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/quit"
    }

}
