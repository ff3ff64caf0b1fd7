/*
 * Single shared entry to the SDK, reached through instance. Every property asks the running Koin
 * on each read, so whether two reads return the same object depends on the module definitions.
 * initialize loads the modules, starts messaging through Configuration, then creates
 * LiveSetDataManager eagerly.
 */
package com.meltaren.sdk

import com.meltaren.sdk.browsing.Browser
import com.meltaren.sdk.configuration.Configuration
import com.meltaren.sdk.devices.Devices
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.liveset.LiveSet
import com.meltaren.sdk.liveset.LiveSetDataManager
import com.meltaren.sdk.modules.browserModule
import com.meltaren.sdk.modules.configurationModule
import com.meltaren.sdk.modules.devicesModule
import com.meltaren.sdk.modules.liveSetModule
import com.meltaren.sdk.modules.mainModule
import com.meltaren.sdk.modules.tracksModule
import com.meltaren.sdk.tracks.Tracks
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules

/**
 * Entry point of the SDK. Koin must be started before [initialize]; the members are resolved from
 * the running Koin each time they are read.
 */
class MeltarenSDK private constructor() : KoinComponent {

    val config: Configuration get() = getKoin().get()

    val liveSet: LiveSet get() = getKoin().get()

    val tracks: Tracks get() = getKoin().get()

    val devices: Devices get() = getKoin().get()

    val browser: Browser get() = getKoin().get()

    val controller: Controller get() = getKoin().get()

    /**
     * Loads the SDK's modules into the running Koin and starts listening for Live's messages.
     */
    fun initialize() {
        loadKoinModules(listOf(mainModule, configurationModule, tracksModule, liveSetModule, devicesModule, browserModule))
        // Configuration is itself resolved from the modules just loaded, so this call must come
        // after loadKoinModules.
        config.startMessaging()
        // The live-set data manager keeps the latest tempo, so it listens from the start.
        getKoin().get<LiveSetDataManager>()
    }

    /**
     * Forgets the computer the SDK is connected to.
     */
    fun disconnect() {
        getKoin().get<MessageManager>().disconnect()
    }

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first reads still build only one
         * instance.
         */
        val instance: MeltarenSDK by lazy { MeltarenSDK() }
    }
}
