package com.meltaren.sdk.rx

import com.meltaren.sdk.configuration.BillingRepository
import io.reactivex.Observable

class ConfigurationViewModel(
        private val configurationDataManager: BillingRepository
) {

    /**
     * Created on first access and reused; it emits one string, then completes.
     */
    val version by lazy { Observable.just("1.0.0") }

    /**
     * These are read once, when the object is built.
     */
    val loadingState = configurationDataManager.setPeerSuccess
    val readyState = configurationDataManager.onStart

    val deviceName = configurationDataManager.discoverIpSuccess

    val appName = configurationDataManager.liveVersion

    val connectionState = configurationDataManager.reconnectStream

    val statusText = configurationDataManager.scriptVersion

    val syncState = configurationDataManager.onQuit

    /**
     * Only reads the property; nothing is kept.
     */
    init {
        configurationDataManager.readyStream
    }

    val appTrack = configurationDataManager.stateStream

    val errorMessage = configurationDataManager.connectedStream

    init {
        configurationDataManager.progressStream
    }

}
