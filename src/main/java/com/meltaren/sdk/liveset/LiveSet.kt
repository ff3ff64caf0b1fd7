/*
 * Offers Live Set actions. captureMidi sends one request through MessageManager to the computer
 * the SDK points at, and the request is dropped when there is none.
 */
package com.meltaren.sdk.liveset

import com.meltaren.sdk.internal.MessageManager

class LiveSet(
        liveSetDataManager: LiveSetDataManager,
        private val messageManager: MessageManager
) {

    /**
     * Sends only the address, with no arguments, and waits for no reply.
     */
    fun captureMidi() {
        messageManager.send("/live/capture_midi")
    }

}
