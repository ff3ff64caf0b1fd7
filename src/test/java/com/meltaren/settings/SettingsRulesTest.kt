package com.meltaren.settings

import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.connection.viewmodel.ConnectionViewModel
import app.repository.resetDatabase
import com.meltaren.R
import com.meltaren.common.database.entities.Connection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Validation of the connection editor and the settings listener rules, under the real App. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {
    @After
    fun tearDown() {
        stopKoin()
        resetDatabase()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun saveRefusesAnEmptyOrInvalidIpThenEmitsTheConnectionOnce() {
        val editor = ConnectionViewModel(Connection(), true)
        val saved = editor.editedConnection.test()
        editor.name.set("Studio")

        editor.ipAddress.set("")
        editor.saveConnection()
        assertEquals(string(R.string.error_required), editor.ipAddressError.get())

        editor.ipAddress.set("999.1.1")
        editor.saveConnection()
        assertEquals(string(R.string.error_invalidIPAddress), editor.ipAddressError.get())
        saved.assertNoValues()

        editor.ipAddress.set("127.0.0.1")
        editor.saveConnection()
        assertEquals("", editor.ipAddressError.get())
        saved.assertValue { it.name == "Studio" && it.ipAddress == "127.0.0.1" && it.id == editor.connectionId }
        saved.assertComplete()
    }

    @Test
    fun eachEditorStreamCarriesItsOwnEvent() {
        val connection = Connection(name = "Studio", ipAddress = "127.0.0.1")
        val editor = ConnectionViewModel(connection, false)
        val saved = editor.editedConnection.test()
        val deleted = editor.deleteConnectionClicks.test()

        editor.selectConnection()
        deleted.assertValue(connection)
        saved.assertNoValues()
        assertEquals(string(R.string.editConnection), editor.title)
    }

    @Test
    fun settingsViewModelCallsOneListenerMethodPerPurpose() {
        val calls = mutableListOf<String>()
        val viewModel = ConnectionSettingsViewModel()
        viewModel.listener = object : ConnectionActions {
            override fun onCloseEditConnection() { calls += "close" }
            override fun onConnectToIp(ipAddress: String) { calls += "connect" }
            override fun onConnectionDelete(connection: Connection) { calls += "delete:${connection.name}" }
            override fun onConnectionSaved(viewModel: ConnectionViewModel) { calls += "saved" }
            override fun onDismiss() { calls += "dismiss" }
            override fun onOpenWebsite(url: String) { calls += "website" }
            override fun onViewModelChanged(viewModel: ConnectionViewModel?) { calls += "open" }
            override fun onStarted() {}
            override fun onStopped() {}
        }

        viewModel.onNavigationClick()
        viewModel.onInstructionsWebsiteClick()
        val editor = ConnectionViewModel(Connection(name = "Studio", ipAddress = "127.0.0.1"), false)
        viewModel.editConnection(editor)
        assertTrue(viewModel.isEditingConnection())
        editor.selectConnection()
        editor.cancelEdit()

        assertEquals(listOf("dismiss", "website", "open", "delete:Studio", "close"), calls)
        assertTrue(!viewModel.isEditingConnection())
    }

    @Test
    fun toolbarBackArrowLeavesSettings() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().first()

        arrow.performClick()
        assertTrue(activity.isFinishing)
    }
}
