package com.meltaren.display.livelayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.z
import b.o.f_2
import b.o.h_2
import com.meltaren.common.database.entities.LiveLayout
import app.di.modules.ScopeProvider
import app.repository.LiveLayoutRepository

class LiveLayoutListViewModel : z() {
    private val scope = ScopeProvider.instance.getAppComponent().scope

    private val liveLayoutRepository: LiveLayoutRepository by lazy {
        scope.get<LiveLayoutRepository>()
    }

    /**
     * Built once on first access, so every observer gets the same LiveData and the repository's
     * data source factory is requested only once.
     */
    val liveLayouts: LiveData<h_2<LiveLayout>> by lazy {
        val dataSourceFactory = liveLayoutRepository.getLiveLayoutsPaged()
        val pagedListConfig = h_2.h_3.a_2()
            .b(5)
            .a(true)
            .a()
        f_2<Int, LiveLayout>(dataSourceFactory, pagedListConfig).a()
    }
}
