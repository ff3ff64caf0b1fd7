/*
 * Drives the check that follows connecting, against either a local compatibility server or a fake
 * RemoteScriptApi. It reads the outcome from three places: the latest dialog, the breaking-changes
 * icon and the discovery preference. The backend URL property is pointed at the server for each
 * test and put back afterwards.
 */
package com.meltaren.display

import android.view.View
import app.network.remote.RemoteScriptApi
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.models.VersionBlockResponse
import com.meltaren.visibleTexts
import io.reactivex.Observable
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowDialog
import stubs.backend.CompatibilityServer

/** The compatibility check after connecting, and how its answer is acted on. */
class CompatibilityTest : AppTest() {
    private val server = CompatibilityServer(0, Paths.get("stubs/compat/compatibility.json"))
    /**
     * Read when the test instance is built, so stopServer can restore or clear it.
     */
    private val backendUrl = System.getProperty("meltaren.backend.url")

    @After
    fun stopServer() {
        server.stop()
        backendUrl?.let { System.setProperty("meltaren.backend.url", it) } ?: System.clearProperty("meltaren.backend.url")
    }

    /** Connects with this script version; the icon, discovery flag and dialog start opposite to [outdated]. */
    private fun connectWithScript(version: String, outdated: Boolean): DisplayActivity {
        server.start()
        System.setProperty("meltaren.backend.url", server.baseUrl())
        live.scriptVersion = version
        // Starting from the opposite values ensures the asserts below see changes made by the
        // check, not leftovers.
        prefs.run { showDrawerTutorial.set(false); hasVersionBreakingChanges.set(!outdated); computerIPDiscoveryEnabled.set(outdated) }
        // The screen opens first, so the connection arrives while it is showing.
        return launch().also { saveCurrentConnection() }
    }

    private fun icon(activity: DisplayActivity) = activity.findViewById<View>(R.id.versionBreakingChangesImageView)

    /**
     * Empty when no dialog has been shown.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView) } ?: emptyList()

    @Test
    fun outdatedScriptAsksForTheUpdateAndShowsTheBreakingChangesIcon() {
        val activity = connectWithScript("1.0.0", outdated = true)
        assertTrue(idleUntil { "Update needed" in dialogTexts() && icon(activity).visibility == View.VISIBLE })
        assertTrue(prefs.computerIPDiscoveryEnabled.get().not())
    }

    @Test
    fun currentScriptClearsTheIconAndTurnsDiscoveryOn() {
        val activity = connectWithScript("1.3.0", outdated = false)
        assertTrue(idleUntil { prefs.computerIPDiscoveryEnabled.get() && icon(activity).visibility == View.GONE })
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun answerRules() {
        // Each case: the answer, then the dialog title (null: none), the breaking-changes icon, discovery
        val cases = listOf(
            Triple(VersionBlockResponse(null, listOf("trackSend"), null), null, true to false),
            Triple(VersionBlockResponse("somethingNew", emptyList(), listOf("computerIPDiscovery")), null, false to true),
            Triple(VersionBlockResponse("updateMidiRemoteScript", listOf("trackSend"), listOf("other")), "Update needed", true to false),
            Triple(VersionBlockResponse("updateMidiRemoteScript", emptyList(), null), "Update available", false to false),
            Triple(VersionBlockResponse("updateMidiRemoteScript", null, emptyList()), "Update available", false to false),
        )
        // The fake reads answer at each call, so changing it picks what the next check receives;
        // asked counts requests.
        var answer = cases[0].first
        var asked = 0
        // override replaces the App's RemoteScriptApi, so no server is needed in this test.
        loadKoinModules(module(override = true) {
            single<RemoteScriptApi> {
                object : RemoteScriptApi {
                    override fun fetchCompatibility(sdkVersion: String, midiRemoteScriptVersion: String, platform: String, track: String) =
                        Observable.just(answer).doOnNext { asked++ }
                }
            }
        })
        prefs.showDrawerTutorial.set(false)
        val activity = launch()
        saveCurrentConnection()
        cases.forEachIndexed { case, (response, title, expected) ->
            if (case > 0) {
                ShadowDialog.reset()
                answer = response
                live.sendStart()
            }
            // Exactly one request per case: the first comes from connecting, each later one from
            // sendStart.
            assertTrue("case $case asked", idleUntil { asked == case + 1 })
            // The condition never holds, so this just runs the looper for 300 ms to let the answer
            // be acted on.
            idleUntil(300) { false }
            assertEquals("case $case dialog", title, dialogTexts().firstOrNull { it.startsWith("Update") })
            assertEquals("case $case icon", expected.first, icon(activity).visibility == View.VISIBLE)
            assertEquals("case $case discovery", expected.second, prefs.computerIPDiscoveryEnabled.get())
        }
    }
}
