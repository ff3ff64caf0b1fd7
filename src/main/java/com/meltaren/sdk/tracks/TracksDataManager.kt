/*
 * Builds four model streams from MessageManager's shared incoming messages: track mixer
 * parameters, sends, return parameters and master parameters. Each stream keeps one exact address
 * through AddressFilter and converts the arguments in order with a stateless mapper object. Track
 * parameters and sends also consult CommonDataManager on every message, so an ignore list set
 * later applies without resubscribing.
 */
package com.meltaren.sdk.tracks

import com.illposed.osc.OSCMessage
import com.meltaren.sdk.enums.LiveParameter
import com.meltaren.sdk.enums.TrackParameterIndex
import com.meltaren.sdk.extensions.asFloat
import com.meltaren.sdk.extensions.asInt
import com.meltaren.sdk.extensions.asString
import com.meltaren.sdk.extensions.toSendState
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.internal.CommonDataManager
import com.meltaren.sdk.models.MasterParameter
import com.meltaren.sdk.models.ReturnParameter
import com.meltaren.sdk.models.Send
import com.meltaren.sdk.models.TrackParameter
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Turns Live's track, send, return and master parameter messages (argument order in
 * MessageManager's KDoc) into models. Updates of parameter kinds the session ignores are dropped.
 */
class TracksDataManager(
        private val messageManager: MessageManager,
        private val commonDataManager: CommonDataManager
) {

    /**
     * Mapping comes before the ignore check because the kind to test depends on the parsed
     * paramIndex. For example, a message for TrackParameterIndex.ARM is dropped while
     * LiveParameter.TRACK_ARM is ignored.
     */
    val trackParameter: Observable<TrackParameter> = messageManager.oscMessages
            .filter(AddressFilter(TRACK_PARAMETER))
            .map(TrackParameterMapper)
            .filter { !commonDataManager.isIgnored(kindOf(it.paramIndex)) }

    /**
     * Sends are ignored as a whole kind, so the check runs before mapping and needs no arguments.
     */
    val send: Observable<Send> = messageManager.oscMessages
            .filter(AddressFilter(TRACK_SEND))
            .filter { !commonDataManager.isIgnored(LiveParameter.TRACK_SEND) }
            .map(SendMapper)

    /**
     * Each subscriber gets its own filter and map chain over the one shared subject.
     */
    val returnParameter: Observable<ReturnParameter> = messageManager.oscMessages
            .filter(AddressFilter(RETURN_PARAMETER))
            .map(ReturnParameterMapper)

    val masterParameter: Observable<MasterParameter> = messageManager.oscMessages
            .filter(AddressFilter(MASTER_PARAMETER))
            .map(MasterParameterMapper)

    /**
     * Translates the mixer index into the LiveParameter name that the ignore list uses; only these
     * four indices are named.
     */
    private fun kindOf(paramIndex: Int): String = when (paramIndex) {
        TrackParameterIndex.VOLUME -> LiveParameter.TRACK_VOLUME
        TrackParameterIndex.PANNING -> LiveParameter.TRACK_PANNING
        TrackParameterIndex.MUTE -> LiveParameter.TRACK_MUTE
        TrackParameterIndex.ARM -> LiveParameter.TRACK_ARM
        else -> ""
    }

    /**
     * A class, not an object, because each stream needs its own address.
     */
    class AddressFilter(private val address: String) : Predicate<OSCMessage> {
        override fun test(t: OSCMessage): Boolean = t.address == address
    }

    /**
     * Argument order is as in MessageManager's KDoc: index 4 is the value, and 6 and 7 are the
     * range. A missing or mistyped argument makes get or a cast throw.
     */
    object TrackParameterMapper : Function<OSCMessage, TrackParameter> {
        override fun apply(t: OSCMessage): TrackParameter = with(t.arguments) {
            TrackParameter(get(0).asInt(), get(1).asInt(), get(2).asString(), get(3).asString(),
                    get(4).asFloat(), get(5).asString(), get(6).asFloat(), get(7).asFloat())
        }
    }

    object ReturnParameterMapper : Function<OSCMessage, ReturnParameter> {
        override fun apply(t: OSCMessage): ReturnParameter = with(t.arguments) {
            ReturnParameter(get(0).asInt(), get(1).asInt(), get(2).asString(), get(3).asString(),
                    get(4).asFloat(), get(5).asString(), get(6).asFloat(), get(7).asFloat())
        }
    }

    /**
     * Master messages lack trackIndex and trackName, so paramName sits at index 1 and value at
     * index 2.
     */
    object MasterParameterMapper : Function<OSCMessage, MasterParameter> {
        override fun apply(t: OSCMessage): MasterParameter = with(t.arguments) {
            MasterParameter(get(0).asInt(), get(1).asString(), get(2).asFloat(), get(3).asString(),
                    get(4).asFloat(), get(5).asFloat())
        }
    }

    object SendMapper : Function<OSCMessage, Send> {
        override fun apply(t: OSCMessage): Send = with(t.arguments) {
            // For example, a sendState of 1 at index 6 becomes DISABLED, and 5 becomes IRRELEVANT.
            Send(get(0).asInt(), get(1).asInt(), get(2).asString(), get(3).asString(),
                    get(4).asFloat(), get(5).asString(), toSendState(get(6).asInt()))
        }
    }

    /**
     * The exact addresses that AddressFilter matches.
     */
    companion object {
        const val TRACK_PARAMETER = "/live/track/parameter"
        const val TRACK_SEND = "/live/track/send"
        const val RETURN_PARAMETER = "/live/return/parameter"
        const val MASTER_PARAMETER = "/live/master/parameter"
    }
}
