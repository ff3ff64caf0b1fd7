package com.meltaren.settings

import com.meltaren.common.database.entities.Connection

import app.connection.viewmodel.ConnectionViewModel

interface ConnectionActions {
    fun onRefresh()
    fun onErrorShown(it: String)
    fun onSelectClicked(connection: Connection)
    fun onEditClicked(viewModel: ConnectionViewModel)
    fun onDismiss()
    fun onConnectionNameChanged(name: String)
    /**
     * The view model may be null, so implementations must handle that case.
     */
    fun onViewModelChanged(viewModel: ConnectionViewModel?)
    fun onStart()
    fun onStop()
}
