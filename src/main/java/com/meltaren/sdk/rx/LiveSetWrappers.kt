package com.meltaren.sdk.rx

import com.meltaren.sdk.configuration.BillingClient
import com.meltaren.sdk.devices.SettingsStore
import com.meltaren.sdk.liveset.EventDispatcher
import com.meltaren.sdk.modules.KoinProvider
import com.meltaren.sdk.rx.di.rxModule
import com.meltaren.sdk.tracks.HookProcessor
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

/**
 * Loads rxModule into the running Koin at most once; later rx() calls skip this until Koin is
 * started anew.
 */
private fun initRx() {
    val koin = GlobalContext.get().koin
    if (initializedIn !== koin) {
        loadKoinModules(listOf(rxModule()))
        initializedIn = koin
    }
}

fun BillingClient.rx(): ConfigurationViewModel {
    initRx()
    // Goes through Koin's root scope, so rxModule decides whether instances are shared.
    return koinProvider.getKoin().rootScope.inject<ConfigurationViewModel>().value
}

fun SettingsStore.rx(): DevicesViewModel {
    initRx()
    return koinProvider.getKoin().rootScope.inject<DevicesViewModel>().value
}

fun HookProcessor.rx(): TracksViewModel {
    initRx()
    return koinProvider.getKoin().rootScope.inject<TracksViewModel>().value
}

fun EventDispatcher.rx(): LiveSetWrapper {
    initRx()
    return koinProvider.getKoin().rootScope.inject<LiveSetWrapper>().value
}

private var initializedIn: Koin? = null

/**
 * Built on first use, after initRx has run.
 */
private val koinProvider by lazy { KoinProvider() }
