/*
 * Starts the real App under Robolectric and checks two things: every Koin single resolves, and a
 * saved connection outlives a rebuilt database instance. Its top-level offMain and resetDatabase
 * are shared by other tests. offMain runs a block on one background thread and blocks for the
 * result, while resetDatabase clears AppDatabase's static instance by reflection. Rx errors that
 * reach the global handler are collected during each test and must be none at teardown.
 */
package app.repository

import androidx.room.paging.LimitOffsetDataSource
import app.di.modules.ScopeProvider
import com.meltaren.AppTest
import com.meltaren.common.database.AppDatabase
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.definition.Kind
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * One thread, so blocks handed to offMain run one at a time in submission order.
 */
private val background = Executors.newSingleThreadExecutor()

/** Room refuses the main thread, which is the test thread under Robolectric. */
fun <T> offMain(block: () -> T): T = background.submit(Callable(block)).get()

/**
 * AppDatabase keeps its instance in a static, which outlives each test's files: drop it, and close
 * it unless the running App may still be using it.
 */
fun resetDatabase(close: Boolean = true) {
    // Reads the private static by name; setting it to null makes the next getDatabase build a
    // fresh instance from the files.
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    if (close) (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** The real App (from the manifest) starts under Robolectric. */
class AppStartTest : AppTest() {
    private val errors = mutableListOf<Throwable>()

    @Before
    fun setUp() = RxJavaPlugins.setErrorHandler { errors.add(it) }

    @After
    fun tearDown() {
        // Reset before asserting, so a failing check still leaves the global handler clean for the
        // next test.
        RxJavaPlugins.reset()
        assertEquals("errors no subscriber handled", emptyList<Throwable>(), errors)
    }

    @Test
    fun koinResolvesEverySingleTheAppRegisters() {
        val scope = ScopeProvider.getKoin().rootScope
        val singles = scope.beanRegistry.getAllDefinitions().filter { it.kind == Kind.Single }
        assertTrue(singles.size >= 10) // the app's own ten, plus the SDK's
        // Resolves each definition by its type and qualifier; the definition's text names the one
        // that came back null.
        singles.forEach { assertNotNull(it.toString(), scope.get<Any>(it.primaryType, it.qualifier, null)) }
    }

    @Test
    fun savedConnectionComesBackPagedAndAsCurrentAfterRecreation() {
        val ctx = RuntimeEnvironment.getApplication()
        val saved = Connection(name = "Studio", ipAddress = "127.0.0.1")
        val first: ConnectionRepository = ScopeProvider.getKoin().rootScope.get()
        offMain { first.saveConnection(saved) }
        first.setCurrentConnection(saved)

        // Not closed: the App's own repository still holds that instance, and the next getDatabase
        // opens a second one on the same file.
        resetDatabase(close = false)
        val again = ConnectionRepository(AppDatabase.getDatabase(ctx), AppPreferences(ctx))
        // The paged factory's source is cast to Room's LimitOffsetDataSource so the first ten rows
        // load synchronously here.
        val page = offMain { (again.getConnectionsPaged().create() as LimitOffsetDataSource<Connection>).loadRange(0, 10) }
        assertEquals(listOf(saved), page)
        assertEquals(saved, offMain { again.getCurrentConnection() })
        assertEquals(saved, again.observeCurrentConnection().blockingFirst().value)
    }
}
