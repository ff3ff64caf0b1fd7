package app.network.remote

import android.app.Application
import app.common.StringCaseUtils
import app.di.modules.apiModule
import com.meltaren.sdk.enums.LiveParameter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.CompatibilityServer
import java.nio.file.Paths

/** The app's Retrofit module, pointed at the compatibility stand-in on 127.0.0.1 by its setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompatibilityRoundTripTest {
    private val server = CompatibilityServer(0, Paths.get("stubs/compat/compatibility.json"))
    private lateinit var api: RemoteScriptApi

    @Before
    fun setUp() {
        server.start()
        System.setProperty("meltaren.backend.url", server.baseUrl())
        api = koinApplication { modules(apiModule) }.koin.get()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("meltaren.backend.url")
    }

    private fun ask(script: String, sdk: String = "1.0.0") = api.fetchCompatibility(sdk, script, "android", "production").blockingFirst()

    @Test
    fun outdatedScriptNeedsUpdateAndCarriesBreakingChanges() {
        val answer = ask("1.0.0")
        assertEquals("updateMidiRemoteScript", answer.actionRequired)
        assertEquals(listOf(LiveParameter.TRACK_PANNING, LiveParameter.TRACK_SEND), answer.breakingChanges!!.map(StringCaseUtils::camelToSnake))
        assertEquals(emptyList<String>(), answer.newFeatures)
        assertEquals("production", answer.track)
    }

    @Test
    fun currentScriptNeedsNothingAndEnablesDiscovery() {
        val answer = ask("1.3.0")
        assertNull(answer.actionRequired)
        assertNull(answer.breakingChanges)
        assertEquals(listOf("computerIPDiscovery"), answer.newFeatures)
    }

    @Test
    fun oldAppSdkIsAskedToUpdateTheApp() {
        assertEquals("updateApp", ask("1.3.0", sdk = "0.9.0").actionRequired)
    }
}
