/*
 * Pages browser items for one uri through the paging library's item-keyed source, keying each item
 * by its own uri. An empty uri stands for the root and yields the fixed core library list as its
 * only page. Any other uri fetches pages of up to pageSize items from the SDK browser, each page
 * starting after the key of the last loaded item. Each load reads uri and pageSize as they stand
 * at that moment, so setUri and setPageSize must be called before loading starts.
 */
package app.browser.datasource

import app.common.Logger

import androidx.paging.ItemKeyedDataSource

import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemDataSource : ItemKeyedDataSource<String, BrowserItem>() {
    /**
     * Stays empty until setUri is called, which keeps the source on the root core library list.
     */
    private var uri = ""
    private var pageSize = 20

    /**
     * Built fresh on each call; all nine entries share the same third argument and flags and
     * differ only in name and query uri.
     */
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

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * A new source with this one's uri and page size, since an invalidated source can't load again.
     */
    fun newSource(): BrowserItemDataSource = BrowserItemDataSource().also {
        it.uri = uri
        it.pageSize = pageSize
    }

    /**
     * The uri returned here comes back as params.key in loadAfter, so the SDK continues right
     * after that item.
     */
    override fun getKey(item: BrowserItem): String {
        return item.uri
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<BrowserItem>) {
        Logger.logDebug("loadInitial - uri: $uri", this)
        if (uri.isEmpty()) {
            callback.onResult(coreLibraryItems())
        } else {
            // A null requestedInitialKey is passed as an empty string.
            callback.onResult(MeltarenSDK.instance.browser.loadItems(uri, params.requestedInitialKey ?: "", pageSize))
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<BrowserItem>) {
        Logger.logDebug("loadAfter - uri: $uri - afterUri: ${params.key}", this)
        // The root's only page is coreLibraryItems, so nothing follows it.
        if (uri.isEmpty()) {
            callback.onResult(emptyList())
        } else {
            callback.onResult(MeltarenSDK.instance.browser.loadItems(uri, params.key, pageSize))
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<BrowserItem>) {
        // no-op, this data source is an append only list
    }
}
