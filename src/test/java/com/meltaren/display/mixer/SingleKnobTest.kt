/*
 * Launches the app with a saved connection, captures the Single Knob fragment's binding, and
 * checks what the screen shows at each step. First it shows only tempo and Ready with the block
 * hidden, then a track parameter, then a device parameter and finally a send, each with the
 * expected knob position and dimming.
 */
package com.meltaren.display.mixer

import android.view.View
import androidx.databinding.DataBindingUtil
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.views.LiveKnob
import com.meltaren.databinding.SingleKnobDisplayFragmentBinding
import com.meltaren.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SingleKnobTest : AppTest() {

    @Test
    fun showsTheParameterLastMovedInLiveWithTempo() {
        saveCurrentConnection()
        val activity = launch()
        lateinit var binding: SingleKnobDisplayFragmentBinding
        assertTrue(idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<SingleKnobDisplayFragment>().firstOrNull()?.view
                ?.let { binding = DataBindingUtil.getBinding(it)!! } != null
        })
        val screen = binding.root
        val knob = binding.displayBlockView.findViewById<LiveKnob>(R.id.deviceParamLiveKnob)
        // Before any parameter arrives, only tempo and status are visible and the block view is
        // GONE.
        assertTrue(idleUntil { visibleTexts(screen) == listOf("BPM: 120.00", "Ready") })
        assertEquals(View.GONE, binding.displayBlockView.visibility)

        // Live keeps sending while the parameter moves (and a reconnect at start hides the block)
        assertTrue(idleUntil {
            live.sendParameter("track", 2, 0, "Bass", "Volume", 0.85f, "0.0 dB", 0f, 1f)
            visibleTexts(screen) == listOf("BPM: 120.00", "Track", "Bass", "Volume", "0.0 dB")
        })
        // The knob follows 0.85 within the 0 to 1 range, and the full alpha means it is not
        // dimmed.
        assertEquals(0.85f, knob.progress, 1e-4f)
        assertEquals(1f, knob.alpha)

        assertTrue(idleUntil {
            live.sendDeviceParameter("track", 2, 1, 3, "Bass", "Auto Filter", "Frequency", 5000f, "5.00 kHz", 0f, 20000f, 0)
            "Auto Filter" in visibleTexts(screen)
        })
        // A device parameter adds the Device label and the device name ahead of the parameter.
        assertEquals(listOf("BPM: 120.00", "Track", "Bass", "Device", "Auto Filter", "Frequency", "5.00 kHz"), visibleTexts(screen))
        // 5000 / 20000 = 0.25.
        assertEquals(0.25f, knob.progress, 1e-4f)

        // The trailing 1 is the send state, which SendMapper turns into SendState.DISABLED (see
        // SdkRulesTest).
        assertTrue(idleUntil { live.sendSend(2, 0, "Bass", "A", 0.5f, "-12 dB", 1); "Send A" in visibleTexts(screen) })
        assertTrue("-12 dB" in visibleTexts(screen))
        assertEquals(0.5f, knob.progress, 1e-4f)
        assertEquals(0.6f, knob.alpha) // dimmed: the send is off
    }
}
