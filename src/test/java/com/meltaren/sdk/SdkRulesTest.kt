/*
 * Tests SDK rules against live without the app's screens: filters match only their exact address,
 * mappers turn OSC arguments into models and enum states, connection success cancels the connect
 * timeout, discovery reports an error only when left running, a browser request takes only its own
 * answer, and parameter kinds passed to setParameters are dropped. connect() subscribes before
 * connecting so that the success event cannot be missed.
 */
package com.meltaren.sdk

import com.illposed.osc.OSCMessage
import com.meltaren.sdk.browsing.ChildrenFilter
import com.meltaren.sdk.configuration.QuitFilter
import com.meltaren.sdk.configuration.SetPeerSuccessFilter
import com.meltaren.sdk.devices.DevicesDataManager.DeviceParameterMapper
import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.enums.LiveParameter
import com.meltaren.sdk.enums.SDKResult
import com.meltaren.sdk.enums.SendState
import com.meltaren.sdk.models.Send
import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.tracks.TracksDataManager.SendMapper
import com.meltaren.sdk.utils.Empty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class SdkRulesTest : StandInTest() {

    /**
     * The observer is created before connectToIp so an immediate success is still recorded;
     * awaitCount then waits for that one event.
     */
    private fun connect() = sdk.config.rx().onConnectionSuccess.test().also {
        sdk.config.connectToIp("127.0.0.1")
        it.awaitCount(1)
    }

    @Test
    fun filtersMatchTheirAddressOnly() {
        assertTrue(QuitFilter.test(OSCMessage("/live/quit")))
        assertFalse(QuitFilter.test(OSCMessage("/live/start")))
        assertTrue(SetPeerSuccessFilter.test(OSCMessage("/live/set_peer/success")))
        // ChildrenFilter does not match the request's own address, /live/browser/children.
        assertFalse(ChildrenFilter.test(OSCMessage("/live/browser/children")))
    }

    @Test
    fun argumentsMapToModelsAndStates() {
        // The trailing 1 becomes SendState.DISABLED; the other arguments map in order onto Send.
        val send = SendMapper.apply(OSCMessage("/live/track/send", listOf(1, 2, "Bass", "A", 0.5f, "-6 dB", 1)))
        assertEquals(Send(1, 2, "Bass", "A", 0.5f, "-6 dB", SendState.DISABLED), send)
        val args = listOf(0, 0, 0, "Master", "EQ", "Gain", 0f, "0 dB", -15f, 15f, 7)
        // The last argument, 7, maps to AutomationState.OVERRIDDEN; the message address "/x" does
        // not stop the mapping.
        assertEquals(AutomationState.OVERRIDDEN, DeviceParameterMapper.apply(OSCMessage("/x", args)).automationState)
    }

    @Test
    fun successCancelsConnectTimeoutAndDisconnectLosesConnection() {
        val errors = sdk.config.rx().onConnectionError.test()
        val lost = sdk.config.rx().onConnectionLost.test()
        connect()
        // StandInTest sets a 500 ms connect timeout, so waiting 700 ms would reveal a timeout
        // error if success had not cancelled it.
        errors.await(700, TimeUnit.MILLISECONDS)
        errors.assertNoValues()
        assertEquals(SDKResult.SUCCESS, sdk.config.getStatus())
        sdk.disconnect()
        // The assert runs with no wait, so the lost event must already have been emitted by the
        // time disconnect() returns.
        lost.assertValue(Empty.VOID)
        assertEquals(SDKResult.FAILURE, sdk.config.getStatus())
    }

    @Test
    fun discoveryWithoutAnswerEndsInErrorUnlessStopped() {
        // With live stopped, discovery gets no answer.
        live.stop()
        val errors = sdk.config.rx().onComputerIPDiscoveryError.test()
        sdk.config.startComputerIpDiscovery()
        errors.awaitCount(1).assertValueCount(1)
        // A discovery stopped straight away must not add a second error within 400 ms.
        sdk.config.startComputerIpDiscovery()
        sdk.config.stopComputerIpDiscovery()
        errors.await(400, TimeUnit.MILLISECONDS)
        errors.assertValueCount(1)
    }

    @Test
    fun browserRequestTakesOnlyItsOwnAnswerEvenWithoutItemsAndFailsWithoutAnswer() {
        connect()
        // The answer for query:Nothing carries no items, and a later message for another uri must
        // not be added to that result.
        val items = sdk.browser.loadItems("query:Nothing", "", 40)
        live.send("/live/browser/browser_item_children", "{\"name\": \"Late\", \"uri\": \"query:Late\"}")
        Thread.sleep(300)
        assertEquals(emptyList<Any>(), items)
        live.stop()
        // With live stopped there is no answer, and loadItems throws.
        assertTrue(runCatching { sdk.browser.loadItems("query:Drums", "", 40) }.isFailure)
    }

    @Test
    fun ignoredParameterKindsAreDropped() {
        connect()
        // The kinds passed here are dropped: Volume, sent first, never arrives, while Pan does.
        sdk.config.setParameters(listOf(LiveParameter.TRACK_VOLUME))
        val tracks = sdk.tracks.rx().trackParameter.test()
        live.sendParameter("track", 0, 0, "Bass", "Volume", 0.5f, "-6 dB", 0f, 1f)
        live.sendParameter("track", 0, 1, "Bass", "Pan", 0f, "C", -1f, 1f)
        assertEquals(listOf("Pan"), tracks.awaitCount(1).values().map { it.paramName })
    }
}
