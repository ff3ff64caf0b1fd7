/*
 * Builds one DeviceParameter stream per device-parameter address from MessageManager's shared
 * incoming messages, and drops all of them while CommonDataManager lists DEVICE_PARAMETER as
 * ignored. Each stream keeps one exact address, then maps the eleven arguments in order.
 */
package com.meltaren.sdk.devices

import com.illposed.osc.OSCMessage
import com.meltaren.sdk.enums.LiveParameter
import com.meltaren.sdk.extensions.asFloat
import com.meltaren.sdk.extensions.asInt
import com.meltaren.sdk.extensions.asString
import com.meltaren.sdk.extensions.toAutomationState
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.internal.CommonDataManager
import com.meltaren.sdk.models.DeviceParameter
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Turns Live's device parameter messages of tracks, returns and the master track (argument order in
 * MessageManager's KDoc) into DeviceParameter, unless the session ignores device parameters.
 */
class DevicesDataManager(
        private val messageManager: MessageManager,
        private val commonDataManager: CommonDataManager
) {

    val trackDeviceParameter = deviceParameters(TRACK_DEVICE_PARAMETER)
    val returnDeviceParameter = deviceParameters(RETURN_DEVICE_PARAMETER)
    val masterDeviceParameter = deviceParameters(MASTER_DEVICE_PARAMETER)

    /**
     * The ignore check runs for each message, so a later setParameters or refresh changes what
     * passes without resubscribing. The address test comes first and short-circuits the ignore
     * check.
     */
    private fun deviceParameters(address: String): Observable<DeviceParameter> = messageManager.oscMessages
            .filter { it.address == address && !commonDataManager.isIgnored(LiveParameter.DEVICE_PARAMETER) }
            .map(DeviceParameterMapper)

    object DeviceParameterMapper : Function<OSCMessage, DeviceParameter> {
        override fun apply(t: OSCMessage): DeviceParameter = with(t.arguments) {
            // Argument indices follow the order in MessageManager's KDoc. For example, an
            // automationState of 2 at index 10 becomes OVERRIDDEN, and a missing or mistyped
            // argument makes get or a cast throw.
            DeviceParameter(get(0).asInt(), get(1).asInt(), get(2).asInt(), get(3).asString(),
                    get(4).asString(), get(5).asString(), get(6).asFloat(), get(7).asString(),
                    get(8).asFloat(), get(9).asFloat(), toAutomationState(get(10).asInt()))
        }
    }

    companion object {
        const val TRACK_DEVICE_PARAMETER = "/live/track/device/parameter"
        const val RETURN_DEVICE_PARAMETER = "/live/return/device/parameter"
        const val MASTER_DEVICE_PARAMETER = "/live/master/device/parameter"
    }
}
