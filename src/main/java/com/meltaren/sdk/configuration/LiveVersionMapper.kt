/*
 * Maps an OSC message to a string through asString on its first argument, and throws
 * NoSuchElementException when the argument list is empty.
 */
package com.meltaren.sdk.configuration

import com.meltaren.sdk.extensions.asString
import io.reactivex.functions.Function
import com.illposed.osc.OSCMessage

object LiveVersionMapper : Function<OSCMessage, String> {
    override fun apply(t: OSCMessage): String{
        return t.arguments.first().asString()
    }

}
