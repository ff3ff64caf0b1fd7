package com.meltaren.display

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.getkeepsafe.taptargetview.TapTargetView
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.about.AboutActivity
import com.meltaren.databinding.MidiCaptureFragmentBinding
import com.meltaren.display.midicapture.MidiCaptureFragment
import com.meltaren.settings.SettingsActivity
import com.meltaren.visibleTexts
import com.skyfishjy.library.RippleBackground
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

class DisplayTest : AppTest() {
    /** The phone loses its network, as Android announces it. */
    private fun goOffline() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Fakes a disconnected Wi-Fi as the active network; receivers only learn of it from the
        // broadcast below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** Lets animations and posted work finish. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun texts(activity: DisplayActivity) = visibleTexts(activity.window.decorView)

    /** Waits, letting snackbars come and go, until all these texts show. */
    private fun shows(activity: DisplayActivity, vararg wanted: String) = idleUntil {
        // Advances the looper's clock 100 ms per poll, so timed snackbars can expire and later
        // ones show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        texts(activity).containsAll(wanted.toList())
    }

    /**
     * Both tutorial flags off, so no tutorial overlay covers the views under test.
     */
    private fun tutorialsSeen() = prefs.run { showDrawerTutorial.set(false); showLiveLayoutsTutorial.set(false) }

    @Test
    fun currentConnectionShowsConnectedThenOfflineWithoutNetwork() {
        tutorialsSeen()
        // Launched before saving, so the connection arrives while the screen is open.
        val activity = launch()
        saveCurrentConnection()
        val fragments = activity.findViewById<View>(R.id.fragmentContainer)
        // The fragment container shows only while connected and hides again once offline.
        assertTrue(shows(activity, "Connected to Live") && fragments.visibility == View.VISIBLE)
        assertTrue(texts(activity).none { it == "No network connection" || it == "You are offline" })
        goOffline()
        assertTrue(shows(activity, "No network connection", "You are offline") && fragments.visibility == View.GONE)
    }

    @Test
    fun withoutConnectionTheConfigurationPanelLeadsToSettings() {
        tutorialsSeen()
        val activity = launch()
        // With no saved connection, the panel asks for one.
        assertTrue(shows(activity, "Add a connection to your computer to get started"))
        activity.findViewById<View>(R.id.settingsButton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun liveErrorPanelRetries() {
        tutorialsSeen()
        live.setAnswerSetPeer(false)
        saveCurrentConnection()
        val activity = launch()
        assertTrue(shows(activity, "Could not connect to Live", "Retry"))
        // Answers resume before the tap, so the retry's attempt succeeds.
        live.setAnswerSetPeer(true)
        activity.findViewById<View>(R.id.retryButton).performClick()
        assertTrue(shows(activity, "Connected to Live") && "Retry" !in texts(activity))
    }

    @Test
    fun drawerEntriesOpenTheirScreens() {
        tutorialsSeen()
        val activity = launch()
        val shadow = shadowOf(activity)
        // Each entry is reached through the drawer: the menu button reveals it, and tapping an
        // entry must also close it.
        fun open(entry: Int) {
            activity.findViewById<View>(R.id.menuImageView).performClick()
            settle()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.drawerRevealLayout).visibility)
            activity.findViewById<View>(entry).performClick()
            settle()
            assertEquals(View.GONE, activity.findViewById<View>(R.id.drawerRevealLayout).visibility)
        }
        open(R.id.aboutTextView)
        assertEquals(AboutActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        open(R.id.settingsTextView)
        assertEquals(SettingsActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        open(R.id.privacyPolicyTextView)
        // Privacy policy opens as a view intent on a fixed address.
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://meltaren.example/privacy", it.dataString)
        }
        open(R.id.feedbackTextView)
        // With nothing able to handle the feedback mail, a snackbar says so.
        assertTrue(shows(activity, "No e-mail app found"))
        val mail = android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" }
        }
        // Registers an activity for mail sends, so the next feedback tap can start a chooser.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail)
        open(R.id.feedbackTextView)
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser wraps the actual send intent.
            assertEquals(Intent.ACTION_SEND, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        }
    }

    private fun rows(activity: DisplayActivity): List<TextView> {
        val list = activity.findViewById<RecyclerView>(R.id.liveLayoutsRecyclerView)
        // Reads only the rows currently attached to the list.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView) }
    }

    private fun chooseLayout(activity: DisplayActivity, row: Int) {
        activity.findViewById<View>(R.id.layoutsImageView).performClick()
        // settle inside the condition lets the reveal animation and list layout progress between
        // polls, until all three rows are attached.
        assertTrue(idleUntil { settle(); rows(activity).size == 3 })
        // Rows follow the layouts' index order, so row 1 is MIDI Capture.
        assertEquals(listOf("Single Knob", "MIDI Capture", "Browser"), rows(activity).map { it.text.toString() })
        rows(activity)[row].performClick()
        settle()
    }

    @Test
    fun layoutsPanelSwitchesAndTheChoiceComesBack() {
        tutorialsSeen()
        saveCurrentConnection()
        val first = start()
        chooseLayout(first.get(), 1)
        assertTrue(first.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MidiCaptureFragment)
        assertEquals(View.GONE, first.get().findViewById<View>(R.id.liveLayoutsRevealLayout).visibility)
        assertEquals("midi_capture", prefs.currentLiveLayoutId.get())
        // Closing this screen before the next start lets the receiver count below show it
        // unregistered.
        close(first)

        // The next start loads the choice; the closed screen left nothing listening
        val next = launch()
        // The stored choice, midi_capture, is what the next screen shows.
        assertTrue(idleUntil { next.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is MidiCaptureFragment })
        // Exactly one connectivity receiver remains, the new screen's; two would mean the closed
        // one still listens.
        assertEquals(1, shadowOf(next.application).registeredReceivers.count {
            it.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) })
    }

    private fun tapTarget(activity: DisplayActivity): TapTargetView? {
        val decor = activity.window.decorView as ViewGroup
        // The tutorial overlay is added straight to the decor view, so only its direct children
        // are searched.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().firstOrNull()
    }

    /** Taps the tutorial's circle over this view. */
    private fun tapTutorial(activity: DisplayActivity, over: Int) {
        assertTrue(idleUntil { tapTarget(activity) != null })
        settle()
        val target = tapTarget(activity)!!
        // The view's window position plus half its size gives its centre, where the tutorial's
        // circle sits.
        val at = IntArray(2).also { activity.findViewById<View>(over).getLocationInWindow(it) }
        val x = at[0] + activity.findViewById<View>(over).width / 2f
        val y = at[1] + activity.findViewById<View>(over).height / 2f
        // A down then an up at that point makes a tap on the overlay.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // obtain's arguments are down time, event time, action, x, y and meta state.
            target.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        settle()
    }

    @Test
    fun tutorialsShowOnceAndLeadToSettingsAndLayouts() {
        // Tutorials are left on here, so both show on this first start.
        saveCurrentConnection()
        val first = start()
        val activity = first.get()
        // The first tutorial sits over the menu button, and tapping it opens the drawer.
        tapTutorial(activity, R.id.menuImageView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.drawerRevealLayout).visibility)
        val ripple = activity.findViewById<RippleBackground>(R.id.settingsRippleBackground)
        // The settings entry ripples until it is tapped.
        assertTrue(idleUntil { ripple.isRippleAnimationRunning })
        activity.findViewById<View>(R.id.settingsTextView).performClick()
        assertFalse(ripple.isRippleAnimationRunning)

        // The second tutorial, over the layouts button, opens the layouts panel.
        tapTutorial(activity, R.id.layoutsImageView)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.liveLayoutsRevealLayout).visibility)
        close(first)

        val next = launch()
        settle()
        // Tutorials already shown do not return on a later start.
        assertNull(tapTarget(next))
    }

    @Test
    fun midiCaptureButtonCapturesAndDimsWhileLiveCannot() {
        tutorialsSeen()
        saveCurrentConnection()
        val activity = launch()
        chooseLayout(activity, 1)
        val button = activity.findViewById<View>(R.id.midiCaptureImageView)
        // Waits for the app's state message, so the connection is up before tapping.
        assertNotNull(live.awaitMessage("/live/state", 5000))
        button.performClick()
        assertNotNull(live.awaitMessage("/live/capture_midi", 2000))
        // Sending 0 dims the button to 0.4 alpha; sending 1 restores full alpha.
        live.send("/live/can_capture_midi", 0)
        assertTrue(idleUntil { button.alpha == 0.4f })
        live.send("/live/can_capture_midi", 1)
        assertTrue(idleUntil { button.alpha == 1.0f })

        // once another layout has replaced it, the old capture view is no longer kept updated
        val capture = DataBindingUtil.findBinding<MidiCaptureFragmentBinding>(button)!!
        chooseLayout(activity, 0)
        // After switching to row 0, the replaced fragment's view model has no observers on its
        // alpha.
        assertFalse(capture.viewModel!!.captureMidiAlpha.hasObservers())
    }
}
