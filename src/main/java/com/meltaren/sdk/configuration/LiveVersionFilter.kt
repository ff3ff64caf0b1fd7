package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Selects live-version messages for LiveVersionMapper.
 */
object LiveVersionFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/config/live_version"
    }

}
