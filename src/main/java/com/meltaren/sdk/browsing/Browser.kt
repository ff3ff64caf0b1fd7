/*
 * Sends browser commands to Live through MessageManager. Preview, stop preview and load are
 * one-way sends of a uri, with no reply awaited. loadItems instead hands BrowserDataManager a
 * request lambda and blocks until the parsed page comes back.
 */
package com.meltaren.sdk.browsing

import com.meltaren.sdk.browser.models.BrowserItem
import com.meltaren.sdk.internal.MessageManager

/**
 * Live's browser (MeltarenSDK.browser): lists, previews and loads its items.
 */
class Browser(
        private val browserDataManager: BrowserDataManager,
        private val messageManager: MessageManager
) {

    /**
     * Blocks until Live sends the page of [pageSize] children of [uri] that follows [afterUri]
     * ("" for the first page).
     */
    fun loadItems(uri: String, afterUri: String, pageSize: Int): List<BrowserItem> =
        browserDataManager.fetchChildren(uri, afterUri) {
            // Runs inside fetchChildren once its listeners are in place; the arguments go out in
            // uri, afterUri, pageSize order.
            messageManager.send(MessageManager.BROWSER_CHILDREN, listOf(uri, afterUri, pageSize))
        }

    fun previewItem(uri: String) {
        messageManager.send(MessageManager.BROWSER_PREVIEW, listOf(uri))
    }

    fun stopPreview() {
        messageManager.send(MessageManager.BROWSER_STOP_PREVIEW)
    }

    fun load(uri: String) {
        messageManager.send(MessageManager.BROWSER_LOAD, listOf(uri))
    }
}
