package com.meltaren.display.browser

import androidx.recyclerview.widget.RecyclerView

import com.meltaren.databinding.AdapterItemBrowserColumnBinding

class BrowserColumnViewHolder(val binding: AdapterItemBrowserColumnBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Pending bindings run at once, so the row shows this view model before layout.
     */
    fun bind(viewModel: BrowserColumnViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
