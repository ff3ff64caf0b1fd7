/*
 * Wraps one row binding; bind sets a LiveLayoutViewModel and applies it immediately, so recycled
 * rows don't show stale values.
 */
package com.meltaren.display.livelayout

import androidx.recyclerview.widget.RecyclerView
import com.meltaren.databinding.AdapterItemLiveLayoutBinding

class LiveLayoutViewHolder(val binding: AdapterItemLiveLayoutBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    fun bind(viewModel: LiveLayoutViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
