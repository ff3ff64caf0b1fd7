/*
 * Predicate that accepts an OSC message only when its address equals the live version config path
 * exactly.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object LiveVersionFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/config/live_version"
    }

}
