/*
 * Holds a connection row's binding and the subscriptions that the adapter clears before rebinding
 * it.
 */
package com.meltaren.settings

import androidx.recyclerview.widget.RecyclerView

import app.connection.viewmodel.ConnectionViewModel

import com.meltaren.databinding.AdapterItemConnectionBinding

import io.reactivex.disposables.CompositeDisposable

class ConnectionViewHolder(
    val binding: AdapterItemConnectionBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The subscriptions made for the view model this row shows now.
     */
    val disposables = CompositeDisposable()

    fun bind(viewModel: ConnectionViewModel) {
        binding.viewModel = viewModel
        // Applies the new model at once, so the row shows it before it is drawn.
        binding.executePendingBindings()
    }
}
