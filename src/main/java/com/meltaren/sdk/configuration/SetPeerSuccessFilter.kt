package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Matches set-peer acknowledgements that feed setPeerSuccess.
 */
object SetPeerSuccessFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/set_peer/success"
    }

}
