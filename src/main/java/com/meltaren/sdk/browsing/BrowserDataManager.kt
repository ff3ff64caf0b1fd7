/*
 * Makes Live's asynchronous children reply look like a plain call. fetchChildren opens two
 * subscriptions on the OSC message stream: one collects parsed items into a local list, and one
 * waits for a reply. It then fires the caller's request and returns the list once the wait ends.
 * Both subscriptions go into the shared disposables, which each call clears first.
 */
package com.meltaren.sdk.browsing

import com.google.gson.Gson
import com.meltaren.sdk.browser.models.BrowserItem
import com.meltaren.sdk.extensions.asString
import com.meltaren.sdk.internal.MessageManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class BrowserDataManager(private val messageManager: MessageManager, private val gson: Gson) {
    private val disposables = CompositeDisposable()


    /**
     * Sends the children request through [request], then blocks the calling thread until a children
     * message arrives, and fails if none arrives within 150 ms.
     */
    fun fetchChildren(uri: String, afterUri: String, request: () -> Unit): List<BrowserItem> {
        val result = mutableListOf<BrowserItem>()

        // Drops what an earlier call left, such as the collector of one that timed out, so only
        // this call's list receives items.
        disposables.clear()

        val collector = messageManager.oscMessages
            .filter(ChildrenFilter)
            .subscribe {

                // Each argument is one JSON-encoded BrowserItem.
                result.addAll(it.arguments.map {
                    gson.fromJson(it.asString(), BrowserItem::class.java)
                })

            }.addTo(disposables)

        // Listens before the request goes out, so a fast reply is not missed.
        val endMessage = messageManager.oscMessages.filter(ChildrenWaitFilter).replay(1)
        // connect starts the replayed stream now, before request() sends anything; its one
        // replayed item is what blockingFirst later reads.
        endMessage.connect().addTo(disposables)
        request()

        // Blocks until a children reply has arrived, so the items above are collected
        endMessage.timeout(150, TimeUnit.MILLISECONDS)
            .blockingFirst()
        // A later children message belongs to a later call, not to the list returned here.
        collector.dispose()

        // If the wait times out, blockingFirst throws and this line is not reached. For example, a
        // reply arriving after 200 ms misses the 150 ms limit.
        return result
    }
}
