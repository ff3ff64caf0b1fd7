package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import osc.core.messages.OscMessage

/**
 * Matches discovery replies, whose first argument DiscoverIpMapper reads.
 */
object DiscoverIpSuccessFilter : Predicate<OscMessage> {
    override fun test(t: OscMessage): Boolean {
        return t.address == "/live/config/discover_ip/success"
    }

}
