@file:JvmName("DependencyModules")

package com.meltaren.sdk.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meltaren.sdk.CallbackReceiver
import com.meltaren.sdk.Controller
import com.meltaren.sdk.ReactiveReceiver
import com.meltaren.sdk.Receiver
import com.meltaren.sdk.browsing.AnalyticsRepository
import com.meltaren.sdk.browsing.AnalyticsTracker
import com.meltaren.sdk.configuration.BillingClient
import com.meltaren.sdk.configuration.BillingRepository
import com.meltaren.sdk.devices.SettingsRepository
import com.meltaren.sdk.devices.SettingsStore
import com.meltaren.sdk.liveset.EventDispatcher
import com.meltaren.sdk.liveset.EventRepository
import com.meltaren.sdk.tracks.HookProcessor
import com.meltaren.sdk.tracks.HookRepository
import com.meltaren.sdk.internal.AppLifecycleObserver
import com.meltaren.sdk.internal.ConfigHolder
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.internal.SessionTracker
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * Each single is created lazily on first request and then shared for the container's lifetime.
 * Declaration order doesn't matter, because get() resolves only when the instance is built.
 */
val mainModule = module {
    single<SessionTracker> { SessionTracker() }

    // Each get() resolves by the constructor parameter's type. A missing definition fails only
    // when this instance is first requested, not when the module loads.
    single<Controller> { Controller(get()) }
    single<Receiver> { Receiver() }
    single<ReactiveReceiver> { ReactiveReceiver(get(), get(), get()) }
    single<CallbackReceiver> { CallbackReceiver(get(), get(), get()) }

    single<MessageManager> { MessageManager(get(), get()) } onClose { it?.stopMessaging() }
    single<ConfigHolder> { ConfigHolder() }
    single<AppLifecycleObserver> { AppLifecycleObserver() }
    // With no builder options this uses Gson defaults. Settings added here reach every injected
    // consumer.
    single<Gson> { GsonBuilder().create() }
}

/**
 * These get() calls may resolve from other modules, so load this module together with the modules
 * that supply its dependencies.
 */
val billingModule = module {
    single<BillingClient> { BillingClient(get(), get(), get()) }
    single<BillingRepository> { BillingRepository(get()) }
}

val hookModule = module {
    single<HookProcessor> { HookProcessor(get(), get()) }
    single<HookRepository> { HookRepository(get(), get()) }
}

val eventModule = module {
    single<EventDispatcher> { EventDispatcher(get(), get()) }
    single<EventRepository> { EventRepository(get(), get()) }
}

val settingsModule = module {
    single<SettingsStore> { SettingsStore(get(), get()) }
    single<SettingsRepository> { SettingsRepository(get(), get()) }
}

val analyticsModule = module {
    single<AnalyticsTracker> { AnalyticsTracker(get(), get()) }
    single<AnalyticsRepository> { AnalyticsRepository(get(), get()) }
}
