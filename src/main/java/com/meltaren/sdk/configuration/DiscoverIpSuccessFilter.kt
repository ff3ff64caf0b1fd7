package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

/**
 * Matches discovery replies, whose first argument DiscoverIpMapper reads.
 */
object DiscoverIpSuccessFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/config/discover_ip/success"
    }

}
