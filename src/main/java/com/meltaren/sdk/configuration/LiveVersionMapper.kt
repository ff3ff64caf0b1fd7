package com.meltaren.sdk.configuration

import com.meltaren.sdk.extensions.asString
import io.reactivex.functions.Function
import osc.core.messages.OscMessage

/**
 * The first argument is the version, and an empty argument list throws.
 */
object LiveVersionMapper : Function<OscMessage, String> {
    override fun apply(t: OscMessage): String{
        return t.arguments.first().asString()
    }

}
