/*
 * Shows a paged list of connections, creating a ConnectionViewModel for each bound row and
 * forwarding its select and edit clicks into two adapter-wide streams, so callers subscribe once
 * rather than per row. The adapter passes through the lifecycle it was built with to each row's
 * binding, and the diff callback lets paging updates rebind only the rows that changed.
 */
package com.meltaren.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

import androidx.paging.PagedListAdapter

import app.connection.viewmodel.ConnectionViewModel

import com.meltaren.R
import com.meltaren.common.database.entities.Connection
import com.meltaren.databinding.AdapterItemConnectionBinding

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ConnectionAdapter(
    private val lifecycleOwner: LifecycleOwner
) : PagedListAdapter<Connection, ConnectionViewHolder>(DIFF_CALLBACK), LifecycleOwner {

    /**
     * Only the adapter emits into this subject, and the public property exposes it as a plain
     * Observable. A subscriber receives only clicks made after it subscribes.
     */
    private val selectSubject: PublishSubject<Connection> = PublishSubject.create()
    val selectClicks: Observable<Connection> by lazy { selectSubject }

    private val editSubject: PublishSubject<ConnectionViewModel> = PublishSubject.create()
    val editClicks: Observable<ConnectionViewModel> by lazy { editSubject }

    override fun getLifecycle(): Lifecycle = lifecycleOwner.lifecycle

    override fun onBindViewHolder(holder: ConnectionViewHolder, position: Int) {
        val connection = getItem(position)
        // Placeholder positions in a paged list return null, and such a row keeps whatever it was
        // bound to before.
        if (connection != null) {
            // The row's earlier view model and the subscriptions made for it are let go first.
            holder.binding.viewModel?.onCleared()
            // Clearing rather than disposing leaves the composite usable for the subscriptions
            // below. Without this step, a recycled row would also forward clicks from its old
            // connection.
            holder.disposables.clear()
            val viewModel = ConnectionViewModel(connection, false)
            holder.bind(viewModel)
            holder.binding.lifecycleOwner = this

            viewModel.selectClicks.subscribe {
                selectSubject.onNext(it)
            }.addTo(holder.disposables)

            viewModel.editClicks.subscribe {
                editSubject.onNext(it)
            }.addTo(holder.disposables)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConnectionViewHolder {
        val binding: AdapterItemConnectionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_item_connection,
            parent,
            false
        )

        return ConnectionViewHolder(binding)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Connection> =
            object : DiffUtil.ItemCallback<Connection>() {
                override fun areContentsTheSame(
                    oldItem: Connection,
                    newItem: Connection
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(
                    oldItem: Connection,
                    newItem: Connection
                ): Boolean {
                    // A matching id marks the same row even when its fields differ, and
                    // areContentsTheSame then decides whether that row is rebound.
                    return oldItem.id == newItem.id
                }
            }
    }
}
