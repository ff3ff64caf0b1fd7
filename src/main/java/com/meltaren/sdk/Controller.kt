package com.meltaren.sdk

import com.meltaren.sdk.util.Validator
import com.meltaren.sdk.internal.MessageManager

/**
 * The internal constructor means only the SDK module creates controllers and supplies their
 * MessageManager.
 */
class Controller internal constructor(private val messageManager: MessageManager) {

    /**
     * Sends the play command to Live.
     */
    fun play() {
        // Argument-less commands send only the OSC address.
        messageManager.send("/live/play")
    }

    /**
     * Sends the redo command to Live.
     */
    fun redo() {
        messageManager.send("/live/redo")
    }

    /**
     * Sets the metronome activation status in Live.
     *
     * @param value the metronome's activation status
     */
    fun setMetronome(value: Boolean) {
        Validator.validate(value)
        // Live receives booleans as integers: true is 1, false is 0.
        messageManager.send("/live/metronome", listOf(if (value) 1 else 0))
    }

    /**
     * Sets the overdub status in Live.
     *
     * @param value the overdub status
     */
    fun setOverdub(value: Boolean) {
        Validator.validate(value)
        messageManager.send("/live/overdub", listOf(if (value) 1 else 0))
    }

    /**
     * Sets the tempo in Live.
     *
     * @param value the tempo
     */
    fun setTempo(value: Float) {
        // The tempo is sent as given; no range check happens here.
        messageManager.send("/live/tempo", listOf(value))
    }

    /**
     * Sends the stop command to Live.
     */
    fun stop() {
        messageManager.send("/live/stop")
    }

    /**
     * Sends the undo command to Live.
     */
    fun undo() {
        messageManager.send("/live/undo")
    }
}
