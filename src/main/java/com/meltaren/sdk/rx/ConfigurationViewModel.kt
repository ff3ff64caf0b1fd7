package com.meltaren.sdk.rx

import com.meltaren.sdk.configuration.BillingRepository
import io.reactivex.Observable

class ConfigurationViewModel(
        private val configurationDataManager: BillingRepository
) {

    /**
     * Created on first access and reused; it emits one string, then completes.
     */
    val sdkVersion by lazy { Observable.just("1.0.0") }

    /**
     * These are read once, when the object is built.
     */
    val onConnectionSuccess = configurationDataManager.getSetPeerSuccess()
    val onStart = configurationDataManager.getOnStart()

    val onComputerIPDiscoveryStart = configurationDataManager.getDiscoverIpStart()

    val onComputerIPDiscoverySuccess = configurationDataManager.getDiscoverIpSuccess()

    val onComputerIPDiscoveryError = configurationDataManager.getDiscoverIpError()

    val liveVersion = configurationDataManager.getLiveVersion()

    val ip = configurationDataManager.getReconnectStream()

    val scriptVersion = configurationDataManager.getScriptVersion()

    val onQuit = configurationDataManager.getOnQuit()

    val onConnectionError = configurationDataManager.getStateStream()

    val onConnectionLost = configurationDataManager.getConnectedStream()

}
