/*
 * Adds rx() extensions that return wrappers resolved from Koin's root scope; the receiver object
 * itself is never read. Every call runs initRx first, so Koin must already be started before any
 * rx() call.
 */
package com.meltaren.sdk.rx

import com.meltaren.sdk.configuration.Configuration
import com.meltaren.sdk.devices.Devices
import com.meltaren.sdk.liveset.LiveSet
import com.meltaren.sdk.modules.KoinProvider
import com.meltaren.sdk.rx.di.rxModule
import com.meltaren.sdk.tracks.Tracks
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

/**
 * Loads rxModule into the running Koin at most once; later rx() calls skip this until Koin is
 * started anew.
 */
private fun initRx() {
    val koin = GlobalContext.get().koin
    // The identity check means a restarted Koin is a new instance, so rxModule is loaded again.
    if (initializedIn !== koin) {
        loadKoinModules(listOf(rxModule()))
        initializedIn = koin
    }
}

fun Configuration.rx(): ConfigurationWrapper {
    initRx()
    // inject is lazy; reading value resolves the wrapper right away.
    return koinProvider.getKoin().rootScope.inject<ConfigurationWrapper>().value
}

fun Devices.rx(): DevicesWrapper {
    initRx()
    return koinProvider.getKoin().rootScope.inject<DevicesWrapper>().value
}

fun Tracks.rx(): TracksWrapper {
    initRx()
    return koinProvider.getKoin().rootScope.inject<TracksWrapper>().value
}

fun LiveSet.rx(): LiveSetWrapper {
    initRx()
    return koinProvider.getKoin().rootScope.inject<LiveSetWrapper>().value
}

/**
 * Null until the first rx() call.
 */
private var initializedIn: Koin? = null

private val koinProvider by lazy { KoinProvider() }
