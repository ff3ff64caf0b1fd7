package app.browser.datasource

import androidx.lifecycle.r

import b.o.d_2

import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemDataSourceFactory(val browserItemDataSource: BrowserItemDataSource) : d_2.a_2<String, BrowserItem>() {
    val sourceLiveData = r<BrowserItemDataSource>()

    /**
     * Returns the same instance on every call, never a new one.
     */
    override fun a(): d_2<String, BrowserItem> {
        sourceLiveData.a(browserItemDataSource)
        return browserItemDataSource
    }
}
