/*
 * Declares Koin singletons for the SDK: a core module, plus one module per feature that defines a
 * feature class and its data manager. Each get() resolves a constructor argument by type from the
 * whole started container when that singleton is first requested. Modules can therefore rely on
 * one another's definitions and must be loaded together. The JVM name makes Java callers see these
 * values on a class called DependencyModules.
 */
@file:JvmName("DependencyModules")

package com.meltaren.sdk.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meltaren.sdk.CallbackReceiver
import com.meltaren.sdk.Controller
import com.meltaren.sdk.ReactiveReceiver
import com.meltaren.sdk.Receiver
import com.meltaren.sdk.browsing.Browser
import com.meltaren.sdk.browsing.BrowserDataManager
import com.meltaren.sdk.configuration.Configuration
import com.meltaren.sdk.configuration.ConfigurationDataManager
import com.meltaren.sdk.devices.Devices
import com.meltaren.sdk.devices.DevicesDataManager
import com.meltaren.sdk.internal.AppLifecycleObserver
import com.meltaren.sdk.internal.CommonDataManager
import com.meltaren.sdk.internal.ConfigHolder
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.liveset.LiveSet
import com.meltaren.sdk.liveset.LiveSetDataManager
import com.meltaren.sdk.tracks.Tracks
import com.meltaren.sdk.tracks.TracksDataManager
import org.koin.dsl.module
import org.koin.dsl.onClose

val mainModule = module {
    single<CommonDataManager> { CommonDataManager() }

    single<Controller> { Controller(get()) }
    single<Receiver> { Receiver() }
    single<ReactiveReceiver> { ReactiveReceiver(get(), get(), get()) }
    single<CallbackReceiver> { CallbackReceiver(get(), get(), get()) }

    // When the Koin container is closed, the held MessageManager, if one was created, gets
    // stopMessaging called so messaging does not outlive the container.
    single<MessageManager> { MessageManager(get(), get()) } onClose { it?.stopMessaging() }
    single<ConfigHolder> { ConfigHolder() }
    single<AppLifecycleObserver> { AppLifecycleObserver() }
    // One shared Gson with default settings, built once and reused.
    single<Gson> { GsonBuilder().create() }
}

val configurationModule = module {
    single<Configuration> { Configuration(get(), get(), get()) }
    single<ConfigurationDataManager> { ConfigurationDataManager(get()) }
}

val tracksModule = module {
    single<Tracks> { Tracks(get(), get()) }
    single<TracksDataManager> { TracksDataManager(get(), get()) }
}

val liveSetModule = module {
    single<LiveSet> { LiveSet(get(), get()) }
    single<LiveSetDataManager> { LiveSetDataManager(get(), get()) }
}

val devicesModule = module {
    single<Devices> { Devices(get(), get()) }
    single<DevicesDataManager> { DevicesDataManager(get(), get()) }
}

val browserModule = module {
    single<Browser> { Browser(get(), get()) }
    single<BrowserDataManager> { BrowserDataManager(get(), get()) }
}
