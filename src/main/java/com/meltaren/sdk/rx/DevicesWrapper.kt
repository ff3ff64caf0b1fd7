/*
 * Hands the app DevicesDataManager's three device-parameter streams: track, return and master.
 */
package com.meltaren.sdk.rx

import com.meltaren.sdk.devices.DevicesDataManager

class DevicesWrapper(
        devicesDataManager: DevicesDataManager
) {

    /**
     * These are copied once, when the object is built.
     */
    val trackDeviceParameter = devicesDataManager.trackDeviceParameter
    val returnDeviceParameter = devicesDataManager.returnDeviceParameter
    val masterDeviceParameter = devicesDataManager.masterDeviceParameter

}
