/*
 * Storage contract for LiveLayout records: lookup by id, save, removal of all, and a DataSource
 * factory with Int keys for paging.
 */
package com.meltaren.common.database.repository

import androidx.paging.DataSource
import com.meltaren.common.database.entities.LiveLayout

interface LiveLayoutDao {

    /**
     * Nullable, so callers must handle an id with no stored layout.
     */
    fun findLiveLayout(id: String): LiveLayout?

    fun clearLiveLayouts()

    fun saveLiveLayout(liveLayout: LiveLayout)

    fun liveLayoutFactory(): DataSource.Factory<Int, LiveLayout>

}
