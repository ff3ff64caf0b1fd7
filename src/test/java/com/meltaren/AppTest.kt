package com.meltaren

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.connection.viewmodel.AppViewModel
import app.di.modules.ScopeProvider
import app.repository.ConnectionRepository
import app.repository.offMain
import app.repository.resetDatabase
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import com.meltaren.display.DisplayActivity
import desktop.LiveStandIn
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.DatagramSocket

/**
 * The app as a phone runs it (the real App from the manifest, then its launcher activity), with the
 * desktop stand-in on 127.0.0.1 and free ports.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var live: LiveStandIn

    companion object {
        @JvmStatic
        @BeforeClass
        fun ports() {
            System.setProperty("meltaren.osc.remotePort", "${freePort()}")
            System.setProperty("meltaren.osc.localPort", "${freePort()}")
            System.setProperty("meltaren.osc.connectTimeoutMs", "2000")
        }

        private fun freePort() = DatagramSocket(0).use { it.localPort }
    }

    @Before
    fun startLive() {
        live = LiveStandIn(Integer.getInteger("meltaren.osc.remotePort"), "stubs/desktop/browser.json")
        live.start()
    }

    private val screens = mutableListOf<ActivityController<DisplayActivity>>()
    /**
     * Looked up on each use, since Koin is stopped after every test.
     */
    val prefs: AppPreferences get() = ScopeProvider.getKoin().rootScope.get()

    /** Screens still open are closed, as the system would, so they stop acting in later tests. */
    @After
    fun stopAppAndLive() {
        // Screens close first, while Koin is still running.
        screens.forEach(::close)
        stopKoin()
        resetDatabase(close = false)
        live.stop()
    }

    /**
     * A saved connection made current, as Settings does. The preference is written off the main
     * thread, so its change notice waits on the main looper: let the App learn of it first.
     */
    fun saveCurrentConnection(name: String = "Studio", ip: String = "127.0.0.1"): Connection {
        val repository = ScopeProvider.getKoin().rootScope.get<ConnectionRepository>()
        return Connection(name = name, ipAddress = ip).also {
            offMain { repository.saveConnection(it); repository.setCurrentConnection(it) }
            // check fails the test if the App has not seen the connection within idleUntil's
            // default five seconds.
            check(idleUntil { ScopeProvider.getKoin().rootScope.get<AppViewModel>().hasConfigConnection.blockingFirst() })
        }
    }

    /** The launcher activity, as the system starts it. */
    fun start(): ActivityController<DisplayActivity> =
        Robolectric.buildActivity(DisplayActivity::class.java).setup().also { screens += it }

    fun launch(): DisplayActivity = start().get()

    fun close(screen: ActivityController<DisplayActivity>) {
        // A screen already destroyed is skipped, so closing one twice is harmless.
        if (!screen.get().isDestroyed) screen.pause().stop().destroy()
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads). */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}

/** The texts a person sees under this view. */
fun visibleTexts(view: View): List<String> = when {
    // isShown is false if this view or any ancestor is not visible, so hidden subtrees add
    // nothing.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    // Children are visited in index order, so texts come out depth-first.
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}
