/*
 * Checks database and repository rules under a bare Application, so no App and no Koin run. A
 * hand-built version 1 file migrates to a schema with live layouts, a current-connection id with
 * no row reads as empty, and live layouts page by index. The database static is cleared before and
 * after each test so every test opens its own files.
 */
package app.repository

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.paging.LimitOffsetDataSource
import com.meltaren.common.database.AppDatabase
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import com.meltaren.common.database.entities.LiveLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRulesTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetDatabase()

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun migrationFrom1To2KeepsConnectionsAndAddsLiveLayouts() {
        // Writes the old schema straight to the file the database opens, creating its directory
        // first, before getDatabase runs.
        SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("app.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE `connection` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `ipAddress` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO connection VALUES ('c1', 'Studio', '10.0.0.2')")
            // Marking the file as version 1 makes opening it with getDatabase run the 1-to-2
            // migration.
            it.version = 1
        }
        val db = AppDatabase.getDatabase(ctx)
        assertEquals(Connection("c1", "Studio", "10.0.0.2"), offMain { db.connectionDao.findConnection("c1") })
        offMain { db.liveLayoutDao.saveLiveLayout(LiveLayout("browser", 2)) }
        assertEquals(2, offMain { db.liveLayoutDao.findLiveLayout("browser") }!!.index)
    }

    @Test
    fun currentConnectionWithMissingIdIsEmpty() {
        val prefs = AppPreferences(ctx)
        // An id that names no saved row.
        prefs.currentConnectionId.set("gone")
        val repository = ConnectionRepository(AppDatabase.getDatabase(ctx), prefs)
        assertNull(offMain { repository.getCurrentConnection() })
        assertNull(repository.observeCurrentConnection().blockingFirst().value)
    }

    @Test
    fun liveLayoutsPageInIndexOrder() {
        val repository = LiveLayoutRepository(AppDatabase.getDatabase(ctx), AppPreferences(ctx))
        // Saved out of index order, so the page order below comes from sorting, not insertion.
        offMain { listOf(LiveLayout("browser", 2), LiveLayout("midi_capture", 1), LiveLayout("single_knob", 0)).forEach(repository::saveLiveLayout) }
        val page = offMain { (repository.getLiveLayoutsPaged().create() as LimitOffsetDataSource<LiveLayout>).loadRange(0, 10) }
        assertEquals(listOf("single_knob", "midi_capture", "browser"), page.map { it.id })
        // The title is derived from the id; here browser gives Browser.
        assertEquals("Browser", page.last().title)
    }
}
