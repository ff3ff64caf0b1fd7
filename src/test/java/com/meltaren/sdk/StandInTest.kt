/*
 * Each test sets its ports, discovery host and connect timeout as system properties before live
 * starts and before the SDK is initialized. After each test, Koin and live are stopped, so the
 * next test starts with fresh ports.
 */
package com.meltaren.sdk

import android.app.Application
import desktop.LiveStandIn
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramSocket

/**
 * The SDK started as App starts it (Koin, then initialize()), without the rest of the app, and the
 * desktop stand-in, both on 127.0.0.1 and free ports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class StandInTest {
    lateinit var live: LiveStandIn
    /**
     * A getter, so each access reads the current MeltarenSDK.instance.
     */
    val sdk get() = MeltarenSDK.instance

    @Before
    fun startSdkAndLive() {
        // The same port serves as live's listening port and the SDK's remote port, so the SDK's
        // messages reach live.
        val scriptPort = freePort()
        System.setProperty("meltaren.osc.remotePort", "$scriptPort")
        System.setProperty("meltaren.osc.localPort", "${freePort()}")
        System.setProperty("meltaren.discovery.host", "127.0.0.1")
        // SdkRulesTest's 700 ms wait relies on this 500 ms timeout.
        System.setProperty("meltaren.osc.connectTimeoutMs", "500")
        live = LiveStandIn(scriptPort, "stubs/desktop/browser.json")
        live.start()
        startKoin { }
        sdk.initialize()
    }

    @After
    fun stopSdkAndLive() {
        stopKoin()
        live.stop()
    }

    /**
     * Binding port 0 gets a port number from the system, and the socket is closed again before the
     * number is used.
     */
    private fun freePort() = DatagramSocket(0).use { it.localPort }
}
