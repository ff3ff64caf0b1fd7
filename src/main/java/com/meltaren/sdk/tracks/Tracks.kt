package com.meltaren.sdk.tracks

import com.meltaren.sdk.internal.MessageManager

/**
 * The tracks side of the SDK (MeltarenSDK.tracks); its updates are read through rx().
 */
class Tracks(
        tracksDataManager: TracksDataManager,
        private val messageManager: MessageManager
)
