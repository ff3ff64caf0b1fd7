/*
 * Exposes the repository's live layouts as a paged LiveData list for the screen to observe.
 */
package com.meltaren.display.livelayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.meltaren.common.database.entities.LiveLayout
import app.di.modules.ScopeProvider
import app.repository.LiveLayoutRepository

class LiveLayoutListViewModel : ViewModel() {
    private val scope = ScopeProvider.getKoin().rootScope

    private val liveLayoutRepository: LiveLayoutRepository by lazy {
        scope.get<LiveLayoutRepository>()
    }

    /**
     * Built once on first access, so every observer shares one LiveData. Pages hold 5 items, and
     * nulls stand in for items not yet loaded, which LiveLayoutAdapter skips when binding.
     */
    val liveLayouts: LiveData<PagedList<LiveLayout>> by lazy {
        val dataSourceFactory = liveLayoutRepository.getLiveLayoutsPaged()
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(5)
            .setEnablePlaceholders(true)
            .build()
        LivePagedListBuilder<Int, LiveLayout>(dataSourceFactory, pagedListConfig).build()
    }
}
