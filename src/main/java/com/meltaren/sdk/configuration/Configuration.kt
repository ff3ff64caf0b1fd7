/*
 * Public face of the SDK's connection setup. Its stream properties are taken once at construction
 * from ConfigurationDataManager and MessageManager. Its commands delegate to those or to
 * CommonDataManager. init links discovery to peer setup: a discovered address triggers setPeer
 * then requestState, and every set-peer success triggers requestState. These subscriptions live in
 * disposables for the object's lifetime.
 */
package com.meltaren.sdk.configuration

import com.meltaren.sdk.enums.SDKResult
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.internal.CommonDataManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class Configuration(
    private val configurationDataManager: ConfigurationDataManager,
    private val commonDataManager: CommonDataManager,
    private val messageManager: MessageManager
) {
    private val disposables = CompositeDisposable()

    private val sdkVersion by lazy {
        "1.0.0"
    }

    val onStart = configurationDataManager.getOnStart()

    val onQuit = configurationDataManager.getOnQuit()

    /**
     * These are the subjects the data manager feeds, and its getters return the same object on
     * every call, so holding them here loses nothing.
     */
    val liveVersion = configurationDataManager.getLiveVersion()

    val scriptVersion = configurationDataManager.getScriptVersion()

    val setPeerSuccess = configurationDataManager.getSetPeerSuccess()

    /**
     * Passed through from MessageManager unchanged.
     */
    val ipStream = messageManager.ipStream
    val connectionLostStream = messageManager.connectionLostStream
    val progressStream = messageManager.progressStream
    val connectionErrorStream = messageManager.connectionErrorStream
    val readyStream = messageManager.readyStream
    val discoverIpSuccess = configurationDataManager.getDiscoverIpSuccess()


    /**
     * Subscribes at construction, so peer and discovery events are acted on as soon as the client
     * exists.
     */
    init {
        subscribeToStates()
    }


    private fun subscribeToStates() {
        // Once the peer is set, request the current state.
        setPeerSuccess.subscribe {
            messageManager.requestState()
        }.addTo(disposables)


        // The peer must be set before state is requested, so keep this order.
        discoverIpSuccess.subscribe {
            messageManager.setPeer()
            messageManager.requestState()
        }.addTo(disposables)


    }

    /**
     * Returns MessageManager's SDKResult unchanged.
     */
    fun connectToIp(ip: String): SDKResult = messageManager.connect(ip)

    fun getStatus(): SDKResult = messageManager.getStatus()

    fun startMessaging() {
        messageManager.startMessaging()
    }

    fun refreshCommonData() {
        commonDataManager.refresh()
    }

    fun setAppTrack(appTrack: String) {
        messageManager.setAppTrack(appTrack)
        // The platform is sent every time the app track is set.
        messageManager.setPlatform("android")
    }

    fun setParameters(parameters: List<String>) {
        commonDataManager.setParameters(parameters)
    }

    /**
     * Asks the computers on the network for their IP; the answer, or the error after 250 ms, comes
     * through the discovery streams.
     */
    fun startComputerIpDiscovery() {
        configurationDataManager.startDiscovery()
        // Listening starts in the line above, before this request goes out; swapping the two could
        // miss an answer that arrives quickly.
        messageManager.discoverComputerIp()
    }

    fun stopComputerIpDiscovery() {
        // Only cancels the pending wait for an answer; nothing is sent.
        configurationDataManager.stopDiscovery()
    }


}
