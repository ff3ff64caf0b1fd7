/*
 * Exposes ConfigurationDataManager's connection, discovery, version and lifecycle streams as
 * properties of one object, which the app reads instead of the data manager. sdkVersion is the
 * only stream made here, and it carries a fixed value.
 */
package com.meltaren.sdk.rx

import com.meltaren.sdk.configuration.ConfigurationDataManager
import io.reactivex.Observable

class ConfigurationWrapper(
        private val configurationDataManager: ConfigurationDataManager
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

    val ip = configurationDataManager.getIpStream()

    val scriptVersion = configurationDataManager.getScriptVersion()

    val onQuit = configurationDataManager.getOnQuit()

    val onConnectionError = configurationDataManager.getConnectionErrorStream()

    val onConnectionLost = configurationDataManager.getConnectionLostStream()

}
