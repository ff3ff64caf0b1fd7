/*
 * Lists one column's paged BrowserItems and tracks which row is highlighted. A row click emits the
 * item on selectClicks and moves the highlight. Moving it notifies both the old and the new
 * position, so each row rebinds. onBindViewHolder then builds a fresh BrowserItemViewModel whose
 * previewing flag is true only for the selected row. Across page updates, rows are matched by uri
 * and redrawn when the items are not equal.
 */
package com.meltaren.display.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltaren.R
import com.meltaren.databinding.AdapterItemBrowserItemBinding
import com.meltaren.sdk.browser.models.BrowserItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BrowserItemAdapter(private val lifecycleOwner: LifecycleOwner) :
    PagedListAdapter<BrowserItem, BrowserItemAdapter.BrowserItemViewHolder>(diffCallback) {

    private val selectSubject = PublishSubject.create<BrowserItem>()
    private val loadSubject = PublishSubject.create<BrowserItem>()
    /**
     * Starts as NO_POSITION, so no row is highlighted until the first click.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    val selectClicks: Observable<BrowserItem>
        get() = selectSubject

    val loadClicks: Observable<BrowserItem>
        get() = loadSubject

    /**
     * Notifying the old position first clears its highlight; the new position is then rebound with
     * previewing set.
     */
    private fun setSelectedPosition(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    override fun onBindViewHolder(holder: BrowserItemViewHolder, position: Int) {
        getItem(position)?.also {
            val viewModel = BrowserItemViewModel(it)
            // The highlight comes only from selectedPosition, and each bind builds a new view
            // model, so a recycled holder carries no earlier state.
            viewModel.setPreviewing(selectedPosition == position)
            holder.bind(viewModel)

            // Lets the binding observe LiveData such as previewingLiveData.
            holder.binding.lifecycleOwner = lifecycleOwner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserItemViewHolder {
        val binding = DataBindingUtil.inflate<AdapterItemBrowserItemBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_item_browser_item, parent, false
        )

        return BrowserItemViewHolder(binding)
    }

    inner class BrowserItemViewHolder(val binding: AdapterItemBrowserItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // getItem returns null for a placeholder not yet paged in, so clicks on such rows
                // are ignored.
                getItem(layoutPosition)?.also {
                    selectSubject.onNext(it)
                    setSelectedPosition(layoutPosition)
                }
            }
        }

        fun bind(viewModel: BrowserItemViewModel) {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<BrowserItem> = object : DiffUtil.ItemCallback<BrowserItem>() {
            override fun areContentsTheSame(oldItem: BrowserItem, newItem: BrowserItem) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: BrowserItem, newItem: BrowserItem) =
                oldItem.uri == newItem.uri
        }
    }
}
