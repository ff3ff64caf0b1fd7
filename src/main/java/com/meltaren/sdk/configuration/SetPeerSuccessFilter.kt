/*
 * Predicate that passes an OSC message only when its address is exactly the set peer success path.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object SetPeerSuccessFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/set_peer/success"
    }

}
