package com.meltaren.sdk.devices

import com.meltaren.sdk.internal.MessageManager

/**
 * The devices side of the SDK (MeltarenSDK.devices); its updates are read through rx().
 */
class Devices(
        devicesDataManager: DevicesDataManager,
        private val messageManager: MessageManager
)
