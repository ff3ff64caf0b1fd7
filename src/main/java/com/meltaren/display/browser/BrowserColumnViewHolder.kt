package com.meltaren.display.browser

import androidx.recyclerview.widget.RecyclerView

import com.meltaren.databinding.AdapterItemBrowserColumnBinding

import io.reactivex.disposables.CompositeDisposable

class BrowserColumnViewHolder(val binding: AdapterItemBrowserColumnBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * The click subscriptions of the inner adapter this row has now.
     */
    val disposables = CompositeDisposable()

    /**
     * Pending bindings run at once, so the row shows this view model before layout.
     */
    fun bind(viewModel: BrowserColumnViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
