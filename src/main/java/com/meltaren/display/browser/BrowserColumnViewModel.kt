package com.meltaren.display.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import b.o.f_2
import b.o.h_2

import app.browser.datasource.BrowserItemDataSourceFactory
import app.di.modules.ScopeProvider

import com.meltaren.display.browser2.BrowserColumn
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserColumnViewModel(private val browserColumn: BrowserColumn) : ViewModel() {

    private val column = browserColumn
    private val pageSize = 40
    private val scope = ScopeProvider.scope.b()
    /**
     * Resolved from the scope on first use, which the init block below triggers.
     */
    private val dataSourceFactoryLazy =
            lazy { scope.a<BrowserItemDataSourceFactory>() }
    private val dataSourceFactory: BrowserItemDataSourceFactory
        get() = dataSourceFactoryLazy.value

    val pagedList: LiveData<h_2<BrowserItem>>

    init {
        // Both config values come from pageSize: 40 and 40 * 2 = 80.
        val pagedListConfig = h_2.h_3.a_2()
                .b(pageSize)
                .a(pageSize * 2)
                .a(false)
                .a()

        pagedList = f_2(dataSourceFactory, pagedListConfig).a()
        // The data source gets the same page size, 40.
        setPageSize(pageSize)
    }

    private fun setPageSize(size: Int) {
        dataSourceFactory.dataSource.setPageSize(size)
    }

    fun getBrowserColumn(): BrowserColumn {
        return column
    }

    fun setUri(uri: String) {
        dataSourceFactory.dataSource.setUri(uri)
    }

    /**
     * Acts on whatever sourceLiveData holds at call time; nothing happens while it is null.
     */
    fun refresh() {
        dataSourceFactory.sourceLiveData.a()?.a()
    }
}
