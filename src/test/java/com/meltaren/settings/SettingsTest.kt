/*
 * UI tests of SettingsActivity, reached through the main screen's drawer, with live answering
 * connection attempts. settle idles the main looper in 50 ms clock steps so delayed reveals and
 * section expands actually happen. The other helpers look up views in the current settings
 * activity, find connection rows by their visible text, and store connections through offMain. The
 * tests cover adding a connection with address checks, discovery, selecting and deleting rows, the
 * offline snackbar, reconnecting, hiding the add button at three connections, remembering which
 * section is open, and leaving through the toolbar.
 */
package com.meltaren.settings

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.modules.ScopeProvider
import app.repository.ConnectionRepository
import app.repository.offMain
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import com.meltaren.databinding.AdapterItemConnectionBinding
import com.meltaren.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class SettingsTest : AppTest() {
    /**
     * Reassigned when a test builds a fresh activity; the helpers always read the current one.
     */
    private lateinit var settings: SettingsActivity
    /**
     * Looked up in Koin on each access.
     */
    private val repository get() = ScopeProvider.getKoin().rootScope.get<ConnectionRepository>()

    /** Opens Settings as a person does: the main screen's drawer, then its Settings entry. */
    private fun openSettings() {
        val main = launch()
        main.findViewById<View>(R.id.menuImageView).performClick()
        main.findViewById<View>(R.id.settingsTextView).performClick()
        // Robolectric only records the started intent, so the activity is built by hand from that
        // intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /** Idles the main looper and lets its clock run (the screen's reveal and expand delays). */
    private fun settle(condition: () -> Boolean) = idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition()
    }

    private fun view(id: Int) = settings.findViewById<View>(id)
    /**
     * Waits until the view is shown, then asserts that performClick returned true, which means a
     * click listener handled it.
     */
    private fun click(id: Int) = assertTrue(settle { view(id).isShown } && view(id).performClick())
    private fun field(id: Int) = settings.findViewById<TextInputLayout>(id)
    private fun string(id: Int) = settings.getString(id)
    private fun shows(text: String) = settle { text in visibleTexts(settings.window.decorView) }
    /**
     * Returns the first attached child whose texts contain the name, or null while no such row is
     * laid out.
     */
    private fun row(name: String) = settings.findViewById<RecyclerView>(R.id.connectionsRecyclerView)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in visibleTexts(it) } }
    /**
     * Each name is stored with address 127.0.0.1.
     */
    private fun saved(vararg names: String) = names.forEach { offMain { repository.saveConnection(Connection(name = it, ipAddress = "127.0.0.1")) } }

    private fun save(name: String, ip: String) {
        // The check icon appears only while the editor is open.
        assertTrue(settle { view(R.id.checkImageView).isShown })
        field(R.id.nameTextInputLayout).editText!!.setText(name)
        field(R.id.ipAddressTextInputLayout).editText!!.setText(ip)
        click(R.id.checkImageView)
    }

    private fun errorIs(id: Int) = settle { field(R.id.ipAddressTextInputLayout).error == string(id) }

    @Test
    fun addingStudioRefusesBadAddressesThenStoresItAndConnects() {
        openSettings()
        click(R.id.createConnectionButton)
        assertTrue(shows(string(R.string.addConnection)))

        save("Studio", "")
        assertTrue(errorIs(R.string.error_required))
        // 999.1.1 has only three parts and 999 is out of range, so the address is refused.
        save("Studio", "999.1.1")
        assertTrue(errorIs(R.string.error_invalidIPAddress))
        // A valid address is stored, becomes the current connection and connects.
        save("Studio", "127.0.0.1")

        assertTrue(shows(string(R.string.connectedToLive)))
        assertEquals("Studio", offMain { repository.getCurrentConnection()?.name })
    }

    @Test
    fun discoveryFillsTheStandInsAddress() {
        openSettings()
        click(R.id.createConnectionButton)
        field(R.id.nameTextInputLayout).editText!!.setText("Studio")
        // The name is typed first, so the discovered address is enough to store the connection and
        // connect.
        click(R.id.ipDiscoveryButton)

        assertTrue(shows(string(R.string.connectedToLive)))
        assertEquals("127.0.0.1", offMain { repository.getCurrentConnection()?.ipAddress })
    }

    @Test
    fun theFirstIsDeletedAfterConfirmationAndTheSecondSelected() {
        // Studio is the current connection and Stage is only saved.
        saveCurrentConnection("Studio")
        saved("Stage")
        openSettings()
        click(R.id.connectionLayoutHeader)

        // a row bound again no longer acts for the view model it showed before
        assertTrue(settle { row("Stage") != null })
        val before = DataBindingUtil.getBinding<AdapterItemConnectionBinding>(row("Stage")!!)!!.viewModel!!
        view(R.id.connectionsRecyclerView).let { it as RecyclerView }.adapter!!.notifyDataSetChanged()
        assertTrue(settle { DataBindingUtil.getBinding<AdapterItemConnectionBinding>(row("Stage")!!)!!.viewModel !== before })
        // Clicking the stale view model must leave Studio current, which the one-second wait gives
        // time to show.
        before.selectConnectionClick()
        idleUntil(1000) { false }
        assertEquals("Studio", offMain { repository.getCurrentConnection()?.name })

        assertTrue(settle { row("Studio")?.findViewById<View>(R.id.editImageView)?.performClick() == true })
        click(R.id.deleteImageView)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(settle { "Studio" !in visibleTexts(view(R.id.connectionsRecyclerView)) })
        // Deleting the current connection clears the stored current id.
        assertEquals("", ScopeProvider.getKoin().rootScope.get<AppPreferences>().currentConnectionId.get())

        // With no active network, selecting a row shows the offline message, whose snackbar action
        // opens Wi-Fi settings.
        shadowOf(settings.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        row("Stage")!!.performClick()
        assertTrue(shows(string(R.string.error_offline)))
        settings.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(settings).nextStartedActivity.action)

        // A connected Wi-Fi network lets the same click select Stage.
        shadowOf(settings.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true))
        row("Stage")!!.performClick()
        assertTrue(settle { row("Stage")!!.findViewById<View>(R.id.selectedImageView).isShown })
        assertEquals("Stage", offMain { repository.getCurrentConnection()?.name })
    }

    @Test
    fun connectReconnectsToTheCurrentAddressAndSaysHowItWent() {
        saveCurrentConnection()
        // While live does not answer set_peer, connecting shows the Live connection error; once it
        // answers, the same button connects.
        live.setAnswerSetPeer(false)
        openSettings()
        click(R.id.connectButton)
        assertTrue(shows(string(R.string.error_live_connection)))

        live.setAnswerSetPeer(true)
        click(R.id.connectButton)
        assertTrue(shows(string(R.string.connectedToLive)))
    }

    @Test
    fun addButtonHidesAtThreeConnections() {
        saved("Studio", "Stage")
        openSettings()
        click(R.id.connectionLayoutHeader)
        click(R.id.newConnectionFAB)
        save("Home", "127.0.0.1")

        // isOrWillBeHidden also counts a hide animation still running; the third saved connection
        // hides both add buttons.
        assertTrue(settle { settings.findViewById<FloatingActionButton>(R.id.newConnectionFAB).isOrWillBeHidden && "Home" in visibleTexts(view(R.id.connectionsRecyclerView)) })
        assertTrue(settle { !view(R.id.createConnectionButton).isShown })
    }

    @Test
    fun sectionsExpandAndCollapseTheWebsiteOpensAndBackLeaves() {
        openSettings()
        // A first launch opens the instructions section and keeps the connection list collapsed.
        assertTrue(settle { view(R.id.instructionsExpandableLayout).isShown && !view(R.id.connectionExpandableLayout).isShown })
        click(R.id.openMeltarenWebsiteButton)
        val website = shadowOf(settings).nextStartedActivity
        // The website button starts an ACTION_VIEW intent for the URL from resources.
        assertEquals(Intent.ACTION_VIEW to string(R.string.instructions_meltaren_website_url), website.action to website.dataString)

        click(R.id.instructionsLayoutHeader)
        click(R.id.connectionLayoutHeader)
        assertTrue(settle { !view(R.id.instructionsExpandableLayout).isShown && view(R.id.connectionExpandableLayout).isShown })

        // later launches open the connection list instead of the instructions
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(settle { !view(R.id.instructionsExpandableLayout).isShown && view(R.id.connectionExpandableLayout).isShown })

        // Clicks the toolbar's first ImageButton child, after which the activity must be
        // finishing.
        val toolbar = settings.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(settings.isFinishing)
    }
}
