package com.meltaren.display.midicapture

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.rx.LiveSetWrapper
import com.meltaren.sdk.rx.rx
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Function

class MidiCaptureViewModel : ViewModel() {

    private val liveSet: LiveSetWrapper = MeltarenSDK.instance.liveSet.rx()

    /**
     * LATEST drops all but the newest value when the consumer lags; the stream is subscribed only
     * while captureMidiAlpha has active observers.
     */
    val captureMidiAlpha: LiveData<Float> = LiveDataReactiveStreams.fromPublisher(
            liveSet.canCaptureMidi.toFlowable(BackpressureStrategy.LATEST).map(AlphaMapper))

    init {
        initialize()
    }

    private fun initialize() {

    }

    fun captureMidi() {
        // Calls the SDK live set directly, bypassing the wrapper used for the stream.
        MeltarenSDK.instance.liveSet.captureMidi()
    }

    // Full opacity while the stream reports true, dimmed otherwise
    private object AlphaMapper : Function<Boolean, Float> {

        override fun apply(t: Boolean): Float {
            return if (t) 1.0f else 0.4f
        }
    }

}
