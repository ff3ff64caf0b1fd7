/*
 * Supplies one browser column's items as paged LiveData, built from a data source factory fetched
 * from the Koin root scope. URI changes and refreshes act on that factory's data source and its
 * current source.
 */
package com.meltaren.display.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.browser.datasource.BrowserItemDataSourceFactory
import app.di.modules.ScopeProvider

import com.meltaren.display.browser2.BrowserColumn
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserColumnViewModel(private val browserColumn: BrowserColumn) : ViewModel() {

    /**
     * Pages hold 40 items and the first load asks for 80, with no placeholders for items not yet
     * loaded.
     */
    private val pageSize = 40
    private val scope = ScopeProvider.getKoin().rootScope
    private val dataSourceFactoryLazy =
            lazy { scope.get<BrowserItemDataSourceFactory>() }
    private val dataSourceFactory: BrowserItemDataSourceFactory
        get() = dataSourceFactoryLazy.value

    val pagedList: LiveData<PagedList<BrowserItem>>

    init {
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize * 2)
                .setEnablePlaceholders(false)
                .build()

        // Building here reads dataSourceFactory, so the lazy lookup runs during construction
        // rather than on first use.
        pagedList = LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
        setPageSize(pageSize)
    }

    private fun setPageSize(size: Int) {
        dataSourceFactory.dataSource.setPageSize(size)
    }

    fun getBrowserColumn(): BrowserColumn {
        return browserColumn
    }

    fun setUri(uri: String) {
        dataSourceFactory.dataSource.setUri(uri)
    }

    /**
     * Does nothing until a source has been created; otherwise invalidating it makes the paged
     * LiveData build a new source from the factory.
     */
    fun refresh() {
        dataSourceFactory.sourceLiveData.value?.invalidate()
    }
}
