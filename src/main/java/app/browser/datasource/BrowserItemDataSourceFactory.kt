package app.browser.datasource

import androidx.lifecycle.MutableLiveData

import androidx.paging.DataSource

import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemDataSourceFactory(@Volatile var dataSource: BrowserItemDataSource) : DataSource.Factory<String, BrowserItem>() {
    val sourceLiveData = MutableLiveData<BrowserItemDataSource>()

    /**
     * Returns a new source on every call, carrying the uri and page size set on the previous one.
     * Runs on paging's background executor, hence postValue.
     */
    override fun create(): DataSource<String, BrowserItem> {
        dataSource = dataSource.newSource()
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
