package com.meltaren.sdk

import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.utils.Empty
import org.junit.Assert.assertEquals
import org.junit.Test

class SdkJobsTest : StandInTest() {

    private fun connect() = sdk.config.rx().onConnectionSuccess.test().also {
        sdk.config.connectToIp("127.0.0.1")
        it.awaitCount(1).assertValue(Empty.VOID)
    }

    @Test
    fun connectingReportsSuccessAndLiveState() {
        connect()
        val rx = sdk.config.rx()
        rx.ip.test().assertValue("127.0.0.1")
        rx.liveVersion.test().awaitCount(1).assertValue(live.liveVersion)
        rx.scriptVersion.test().awaitCount(1).assertValue(live.scriptVersion)
        sdk.liveSet.rx().tempo.test().awaitCount(1).assertValue(120f)
        sdk.liveSet.rx().canCaptureMidi.test().assertValue(true)
    }

    @Test
    fun silentPeerGivesConnectionError() {
        live.setAnswerSetPeer(false)
        val errors = sdk.config.rx().onConnectionError.test()
        sdk.config.connectToIp("127.0.0.1")
        errors.awaitCount(1).assertValue("Live did not answer at 127.0.0.1")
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
        sdk.liveSet.captureMidi()
        assertEquals(listOf<Any>(), live.awaitMessage("/live/play", 2000).arguments)
        assertEquals(listOf<Any>(128f), live.awaitMessage("/live/tempo", 2000).arguments)
        assertEquals(listOf<Any>(1), live.awaitMessage("/live/metronome", 2000).arguments)
        assertEquals("/live/capture_midi", live.awaitMessage("/live/capture_midi", 2000).address)
    }

    @Test
    fun discoveryFindsComputerAndSetsPeer() {
        val rx = sdk.config.rx()
        val start = rx.onComputerIPDiscoveryStart.test()
        val found = rx.onComputerIPDiscoverySuccess.test()
        Thread.sleep(300) // longer than the discovery timeout: it only runs for an attempt
        sdk.config.startComputerIpDiscovery()
        start.assertValueCount(1)
        found.awaitCount(1).assertValue("127.0.0.1")
        assertEquals("127.0.0.1", live.awaitMessage("/live/set_peer", 2000).arguments[0])
    }

    @Test
    fun browserListsChildrenPageByPage() {
        connect()
        val first = sdk.browser.loadItems("query:Drums", "", 2)
        assertEquals(listOf("Drum Hits", "Kit-Core 808.adg"), first.map { it.name })
        assertEquals(listOf("Drums", "Drum Hits"), first[0].parentNodes)
        val next = sdk.browser.loadItems("query:Drums", first.last().uri, 2)
        assertEquals(listOf("Kit-Core 909.adg"), next.map { it.name })
        assertEquals(true, next[0].isLoadable())
        sdk.browser.load(next[0].uri)
        assertEquals(listOf<Any>(next[0].uri), live.awaitMessage("/live/browser/load", 2000).arguments)
    }

    @Test
    fun parameterChangesReachTheStreams() {
        connect()
        val tracks = sdk.tracks.rx().trackParameter.test()
        val devices = sdk.devices.rx().trackDeviceParameter.test()
        live.sendParameter("track", 0, 0, "Bass", "Volume", 0.85f, "0.0 dB", 0f, 1f)
        live.sendDeviceParameter("track", 0, 1, 2, "Bass", "Reverb", "Dry/Wet", 0.5f, "50 %", 0f, 1f, 1)
        assertEquals("0.0 dB", tracks.awaitCount(1).values()[0].displayValue)
        val device = devices.awaitCount(1).values()[0]
        assertEquals("Reverb" to AutomationState.PLAYING, device.deviceName to device.automationState)
    }
}
