package com.meltaren.sdk.configuration

import com.meltaren.sdk.extensions.asString
import io.reactivex.functions.Function
import osc.core.messages.OscMessage

/**
 * Reads the first argument as a string, and a message without arguments throws.
 */
object DiscoverIpMapper : Function<OscMessage, String> {
    override fun apply(t: OscMessage): String {
        return t.arguments.first().asString()
    }

}
