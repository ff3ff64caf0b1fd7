/*
 * Basic SDK round trips with live: connect and receive the success event, get the quit event when
 * live quits, and see controller commands arrive at their OSC addresses with the expected
 * arguments.
 */
package com.meltaren.sdk

import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.utils.Empty
import org.junit.Assert.assertEquals
import org.junit.Test

class SdkTest : StandInTest() {

    private fun connect() = sdk.config.rx().onConnectionSuccess.test().also {
        sdk.config.connectToIp("127.0.0.1")
        it.awaitCount(1).assertValue(Empty.VOID)
    }

    @Test
    fun liveQuitGivesQuitEvent() {
        connect()
        val quit = sdk.config.rx().onQuit.test()
        live.sendQuit()
        quit.awaitCount(1).assertValue(Empty.VOID)
    }

    @Test
    fun controllerCommandsReachLive() {
        connect()
        sdk.controller.play()
        sdk.controller.setTempo(128f)
        sdk.controller.setMetronome(true)
        // play carries no arguments.
        assertEquals(listOf<Any>(), live.awaitMessage("/live/play", 2000).arguments)
        assertEquals(listOf<Any>(128f), live.awaitMessage("/live/tempo", 2000).arguments)
        // true is sent as the integer 1.
        assertEquals(listOf<Any>(1), live.awaitMessage("/live/metronome", 2000).arguments)
    }
}
