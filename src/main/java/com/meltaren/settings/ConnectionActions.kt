/*
 * Declares the callbacks through which the connection settings UI reports user actions, such as
 * editing, saving, deleting or connecting, to whatever object implements them.
 */
package com.meltaren.settings

import com.meltaren.common.database.entities.Connection

import app.connection.viewmodel.ConnectionViewModel

interface ConnectionActions {
    fun onCloseEditConnection()
    fun onConnectToIp(ipAddress: String)
    fun onConnectionDelete(connection: Connection)
    fun onConnectionSaved(connectionViewModel: ConnectionViewModel)
    fun onDismiss()
    fun onOpenWebsite(url: String)
    fun onViewModelChanged(connectionViewModel: ConnectionViewModel?)
    fun onConnectionHeaderClicked()
    fun onInstructionsHeaderClicked()
}
