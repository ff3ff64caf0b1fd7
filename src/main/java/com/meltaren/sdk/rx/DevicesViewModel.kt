package com.meltaren.sdk.rx

import com.meltaren.sdk.devices.SettingsRepository

class DevicesViewModel(
        devicesDataManager: SettingsRepository
) {

    /**
     * These are copied once, when the object is built.
     */
    val volumeParameter = devicesDataManager.volumeParameter
    val muteParameter = devicesDataManager.muteParameter
    val soloParameter = devicesDataManager.soloParameter

}
