/*
 * Checks MixerViewModel's rules in two ways. The first test puts a DisplayBlockView into a plain
 * activity and feeds it the DisplayBlock that each mapper produces, then reads the visible texts
 * and the knob position. The second test runs MixerViewModel against live's OSC messages and
 * checks which parameter its LiveData settles on after each burst.
 */
package com.meltaren.display.mixer

import androidx.appcompat.app.AppCompatActivity
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.models.DisplayBlock
import com.meltaren.common.views.DisplayBlockView
import com.meltaren.common.views.LiveKnob
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.enums.AutomationState
import com.meltaren.sdk.models.DeviceParameter
import com.meltaren.sdk.models.MasterParameter
import com.meltaren.sdk.models.ReturnParameter
import com.meltaren.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class MixerRulesTest : AppTest() {

    @Test
    fun eachKindShowsItsTrackLabelDeviceAndKnobPosition() {
        // A bare AppCompatActivity is enough to host the view, so no app screen is involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = DisplayBlockView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        view.setLifecycleOwner(activity)
        val knob = view.findViewById<LiveKnob>(R.id.deviceParamLiveKnob)
        // show replaces the block, lets the main looper run once (the always-true condition ends
        // idleUntil at its first check) and returns the texts.
        fun show(block: DisplayBlock): List<String> {
            view.setDisplayBlock(block)
            idleUntil { true }
            return visibleTexts(view)
        }

        assertEquals(listOf("Return", "A-Reverb", "Pan", "C"),
            show(MixerViewModel.ReturnParameterToItemMapper.apply(ReturnParameter(0, 1, "A-Reverb", "Pan", 0f, "C", -1f, 1f))))
        // Knob progress is the value's place in its range: (0 - -1) / (1 - -1) = 0.5.
        assertEquals(0.5f, knob.progress, 1e-4f)
        // A return device adds the Device label and the device name after the return's own labels;
        // progress is 40 / 100 = 0.4.
        assertEquals(listOf("Return", "A-Reverb", "Device", "Delay", "Feedback", "40 %"),
            show(MixerViewModel.ReturnDeviceToItemMapper.apply(
                DeviceParameter(0, 0, 3, "A-Reverb", "Delay", "Feedback", 40f, "40 %", 0f, 100f, AutomationState.NONE))))
        assertEquals(0.4f, knob.progress, 1e-4f)
        // Master is labelled Track; progress is (-6 - -24) / (0 - -24) = 18 / 24 = 0.75.
        assertEquals(listOf("Track", "Master", "Device", "Limiter", "Ceiling", "-6.0 dB"),
            show(MixerViewModel.MasterDeviceToItemMapper.apply(
                DeviceParameter(0, 0, 2, "Master", "Limiter", "Ceiling", -6f, "-6.0 dB", -24f, 0f, AutomationState.PLAYING))))
        assertEquals(0.75f, knob.progress, 1e-4f)
        // A master mixer parameter has no device line; progress is 0.6 within 0 to 1.
        assertEquals(listOf("Track", "Master", "Volume", "-12 dB"),
            show(MixerViewModel.MasterParameterToItemMapper.apply(MasterParameter(0, "Volume", 0.6f, "-12 dB", 0f, 1f))))
        assertEquals(0.6f, knob.progress, 1e-4f)
    }

    @Test
    fun anotherParameterMovedWithin150MsWaitsItsTurn() {
        val viewModel = MixerViewModel(RuntimeEnvironment.getApplication())
        // observeForever keeps both LiveData objects active, so they produce values without any UI
        // attached.
        viewModel.getParameterItem().observeForever { }
        viewModel.getBpmText().observeForever { }
        MeltarenSDK.instance.config.connectToIp("127.0.0.1")
        // The BPM text confirms the connection is up before any parameter is sent.
        assertTrue(idleUntil { viewModel.getBpmText().value == "BPM: 120.00" })
        // The LiveData keeps the last update that passed; 300 ms lets each burst settle
        fun shown() = idleUntil(300) { false }.let { viewModel.getParameterItem().value!!.run { "$paramName $displayValue" } }

        // Volume's second value replaces its first, while Pan and EQ Gain, moved in the same
        // burst, do not take over, so the burst shows Volume -4 dB.
        live.sendParameter("track", 0, 0, "Keys", "Volume", 0.5f, "-6 dB", 0f, 1f)
        live.sendParameter("track", 0, 0, "Keys", "Volume", 0.6f, "-4 dB", 0f, 1f)
        live.sendParameter("track", 0, 1, "Keys", "Pan", 0f, "C", -1f, 1f)
        live.sendDeviceParameter("track", 0, 0, 0, "Keys", "EQ", "Gain", 0f, "0 dB", -15f, 15f, 0)
        assertEquals("Volume -4 dB", shown())
        // Gain moves first in this burst and keeps the display, although Pan moves right after it.
        live.sendDeviceParameter("track", 0, 0, 0, "Keys", "EQ", "Gain", 3f, "3 dB", -15f, 15f, 0)
        live.sendParameter("track", 0, 1, "Keys", "Pan", 0.5f, "25R", -1f, 1f)
        assertEquals("Gain 3 dB", shown())
        // Pan sent again on its own, after the window, now takes the display.
        live.sendParameter("track", 0, 1, "Keys", "Pan", 0.5f, "25R", -1f, 1f)
        assertEquals("Pan 25R", shown())
    }
}
