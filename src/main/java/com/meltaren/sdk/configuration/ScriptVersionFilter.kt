/*
 * Predicate that passes an OSC message only when its address equals the script version config path
 * exactly.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Predicate
import com.illposed.osc.OSCMessage

object ScriptVersionFilter : Predicate<OSCMessage> {
    override fun test(t: OSCMessage): Boolean {
        return t.address == "/live/config/script_version"
    }

}
