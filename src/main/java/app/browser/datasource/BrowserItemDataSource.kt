package app.browser.datasource

import app.common.Logger

import b.o.e_2

import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemDataSource : e_2<String, BrowserItem>() {
    /**
     * Empty means the root: the initial load then returns the fixed Core Library list instead of
     * calling the SDK.
     */
    private var uri = ""
    private var pageSize = 20

    private fun coreLibraryItems() = listOf(
        BrowserItem("Sounds", "query:Sounds", "Core Library", false, false, false, true),
        BrowserItem("Drums", "query:Drums", "Core Library", false, false, false, true),
        BrowserItem("Instruments", "query:Synths", "Core Library", false, false, false, true),
        BrowserItem("Audio Effects", "query:AudioFx", "Core Library", false, false, false, true),
        BrowserItem("MIDI Effects", "query:MidiFx", "Core Library", false, false, false, true),
        BrowserItem("Max for Live", "query:M4L", "Core Library", false, false, false, true),
        BrowserItem("Plug-Ins", "query:Plugins", "Core Library", false, false, false, true),
        BrowserItem("Clips", "query:Clips", "Core Library", false, false, false, true),
        BrowserItem("Samples", "query:Samples", "Core Library", false, false, false, true)
    )

    fun setUri(uri: String) {
        this.uri = uri
    }

    /**
     * Read at each load call, so a new size affects only later loads.
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    override fun a(item: BrowserItem): String {
        return item.uri
    }

    override fun a(params: e_2.e_3<String>, callback: e_2.c_2<BrowserItem>) {
        Logger.logDebug("loadInitial - uri: $uri", this)
        if (uri.isEmpty()) {
            callback.a(coreLibraryItems())
        } else {
            // A null params.a is passed as an empty string.
            callback.a(MeltarenSDK.instance.browser.loadItems(uri, params.a ?: "", pageSize))
        }
    }

    override fun a(params: e_2.f_2<String>, callback: e_2.a_2<BrowserItem>) {
        Logger.logDebug("loadAfter - uri: $uri - afterUri: ${params.a}", this)
        // Always queries the SDK, even when uri is empty and the first page came from
        // coreLibraryItems.
        callback.a(MeltarenSDK.instance.browser.loadItems(uri, params.a, pageSize))
    }

    override fun b(params: e_2.f_2<String>, callback: e_2.a_2<BrowserItem>) {
        // no-op, this data source is an append only list
    }
}
