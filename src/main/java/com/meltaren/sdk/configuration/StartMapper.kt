/*
 * Always returns Empty.VOID for any message and ignores its arguments, so only the message's
 * arrival is signalled.
 */
package com.meltaren.sdk.configuration

import com.meltaren.sdk.utils.Empty
import io.reactivex.functions.Function
import com.illposed.osc.OSCMessage

object StartMapper : Function<OSCMessage, Empty> {
    override fun apply(t: OSCMessage): Empty {
        return Empty.VOID
    }

}
