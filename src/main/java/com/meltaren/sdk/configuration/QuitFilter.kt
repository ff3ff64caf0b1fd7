/*
 * Accepts an OSC message only when its address is exactly the quit path, and returns false for any
 * other address.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object QuitFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/quit"
    }

}
