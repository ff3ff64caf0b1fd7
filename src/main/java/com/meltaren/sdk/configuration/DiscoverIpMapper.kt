/*
 * Turns an OSC message into a string by calling asString on its first argument, and throws
 * NoSuchElementException when there are no arguments.
 */
package com.meltaren.sdk.configuration

import com.meltaren.sdk.extensions.asString
import io.reactivex.functions.Function
import com.illposed.osc.OSCMessage

object DiscoverIpMapper : Function<OSCMessage, String> {
    override fun apply(t: OSCMessage): String {
        return t.arguments.first().asString()
    }

}
