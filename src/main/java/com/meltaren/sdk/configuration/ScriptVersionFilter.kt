package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Selects script-version messages for ScriptVersionMapper.
 */
object ScriptVersionFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/config/script_version"
    }

}
