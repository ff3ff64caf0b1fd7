/*
 * Thin access layer over the database's live layout table: lookup by id, a paged factory for
 * lists, saving and clearing all rows. The repository adds no threading of its own, so each call
 * reaches the DAO on the caller's thread.
 */
package app.repository

import androidx.paging.DataSource
import app.common.Logger
import com.meltaren.common.database.AppDatabase
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.LiveLayout

class LiveLayoutRepository(private val appDatabase: AppDatabase, sharedPrefs: AppPreferences) {

    fun getLiveLayoutById(id: String): LiveLayout? {
        return appDatabase.liveLayoutDao.findLiveLayout(id)
    }

    fun getLiveLayoutsPaged(): DataSource.Factory<Int, LiveLayout> {
        return appDatabase.liveLayoutDao.liveLayoutFactory()
    }

    fun saveLiveLayout(liveLayout: LiveLayout) {
        // Logs the id before each save.
        Logger.logDebug("insertLiveLayout - id: ${liveLayout.id}", this)
        appDatabase.liveLayoutDao.saveLiveLayout(liveLayout)
    }

    fun clearLiveLayouts() {
        appDatabase.liveLayoutDao.clearLiveLayouts()
    }
}
