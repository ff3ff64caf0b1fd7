/*
 * Keeps an OSC message only when its address string equals the MessageManager.DISCOVER_IP_SUCCESS
 * constant exactly, and rejects every other message.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage
import com.meltaren.sdk.internal.MessageManager

object DiscoverIpSuccessFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == MessageManager.DISCOVER_IP_SUCCESS
    }

}
