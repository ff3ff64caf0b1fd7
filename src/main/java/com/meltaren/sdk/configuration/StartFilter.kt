/*
 * Accepts an OSC message only when its address equals the start path exactly, and returns false
 * for any other address.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object StartFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/start"
    }

}
