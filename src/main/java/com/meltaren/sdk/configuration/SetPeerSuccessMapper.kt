/*
 * Returns the first OSC argument without any conversion, typed as Any, and throws
 * NoSuchElementException when there are no arguments.
 */
package com.meltaren.sdk.configuration

import io.reactivex.functions.Function
import com.illposed.osc.OSCMessage

object SetPeerSuccessMapper : Function<OSCMessage, Any> {
    override fun apply(t: OSCMessage): Any {
        return t.arguments.first()
    }

}
