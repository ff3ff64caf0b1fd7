/*
 * Checks ConnectionSettingsViewModel under the real App in two ways. The first test records each
 * listener call in order, which shows one call per action and a single close when a connection is
 * deleted. The second test checks that discovery fills only the editor that is currently open, not
 * one that was closed.
 */
package com.meltaren.settings

import app.connection.viewmodel.ConnectionViewModel
import com.meltaren.AppTest
import com.meltaren.common.database.entities.Connection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The settings listener rules and the editor's discovery rule, under the real App. */
class SettingsRulesTest : AppTest() {

    @Test
    fun settingsViewModelCallsOneListenerMethodPerPurposeAndClosesTheEditorOnce() {
        // Records every listener call in order, so both missing calls and duplicate calls fail the
        // final assert.
        val calls = mutableListOf<String>()
        val viewModel = ConnectionSettingsViewModel()
        viewModel.listener = object : ConnectionActions {
            override fun onCloseEditConnection() { calls += "close" }
            override fun onConnectToIp(ipAddress: String) { calls += "connect" }
            override fun onConnectionDelete(connection: Connection) { calls += "delete:${connection.name}" }
            override fun onConnectionSaved(connectionViewModel: ConnectionViewModel) { calls += "saved" }
            override fun onDismiss() { calls += "dismiss" }
            override fun onOpenWebsite(url: String) { calls += "website" }
            override fun onViewModelChanged(connectionViewModel: ConnectionViewModel?) { calls += "open" }
            // Header clicks are not recorded because none are expected.
            override fun onConnectionHeaderClicked() {}
            override fun onInstructionsHeaderClicked() {}
        }

        // The navigation click maps to dismiss and the website click to website.
        viewModel.onNavigationClick()
        viewModel.onInstructionsWebsiteClick()
        val connection = Connection(name = "Studio", ipAddress = "127.0.0.1")
        val editor = ConnectionViewModel(connection, false)
        viewModel.editConnection(editor)
        assertTrue(viewModel.isEditingConnection())
        // The editor's delete click and deleteConnection both run, yet the expected list holds one
        // delete and one close.
        editor.deleteConnectionClick()
        viewModel.deleteConnection(connection)

        assertEquals(listOf("dismiss", "website", "open", "delete:Studio", "close"), calls)
        assertTrue(!viewModel.isEditingConnection())
    }

    @Test
    fun aClosedEditorNoLongerTakesDiscoveredAddresses() {
        val viewModel = ConnectionSettingsViewModel()
        val closed = ConnectionViewModel(Connection(), true)
        viewModel.editConnection(closed)
        // The first editor is closed before a second one opens.
        closed.cancelEdit()
        val open = ConnectionViewModel(Connection(), true)
        viewModel.editConnection(open)

        open.discoverIpAddress()
        assertTrue(idleUntil { open.ipAddress.get() == "127.0.0.1" })
        assertEquals("", closed.ipAddress.get())
    }
}
