package com.meltaren.common.database.repository

import b.o.d_2.a_2
import com.meltaren.common.database.entities.LiveLayout

interface LiveLayoutRepository {

    /**
     * Nullable, so callers must handle an id with no stored layout.
     */
    fun findLiveLayout(id: String): LiveLayout?

    fun clearLiveLayouts()

    fun saveLiveLayout(liveLayout: LiveLayout)

    fun liveLayoutFactory(): a_2<Int, LiveLayout>?

}
