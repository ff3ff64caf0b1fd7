package com.meltaren.sdk

import com.meltaren.sdk.browsing.AnalyticsTracker
import com.meltaren.sdk.configuration.BillingClient
import com.meltaren.sdk.devices.SettingsStore
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.liveset.EventDispatcher
import com.meltaren.sdk.liveset.EventRepository
import com.meltaren.sdk.modules.analyticsModule
import com.meltaren.sdk.modules.billingModule
import com.meltaren.sdk.modules.eventModule
import com.meltaren.sdk.modules.hookModule
import com.meltaren.sdk.modules.mainModule
import com.meltaren.sdk.modules.settingsModule
import com.meltaren.sdk.tracks.HookProcessor
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules

/**
 * Entry point of the SDK. Koin must be started before [initialize]; the members are resolved from
 * the running Koin each time they are read.
 */
class MeltarenSDK private constructor() : KoinComponent {

    val config: BillingClient get() = getKoin().get()

    val liveSet: EventDispatcher get() = getKoin().get()

    val tracks: HookProcessor get() = getKoin().get()

    val devices: SettingsStore get() = getKoin().get()

    val browser: AnalyticsTracker get() = getKoin().get()

    val controller: Controller get() = getKoin().get()

    /**
     * Loads the SDK's modules into the running Koin and starts listening for Live's messages.
     */
    fun initialize() {
        loadKoinModules(listOf(mainModule, billingModule, hookModule, eventModule, settingsModule, analyticsModule))
        config.startMessaging()
        // The live-set data manager keeps the latest tempo, so it listens from the start.
        getKoin().get<EventRepository>()
    }

    /**
     * Forgets the computer the SDK is connected to.
     */
    fun disconnect() {
        getKoin().get<MessageManager>().disconnect()
    }

    companion object {
        val instance: MeltarenSDK by lazy { MeltarenSDK() }
    }
}
