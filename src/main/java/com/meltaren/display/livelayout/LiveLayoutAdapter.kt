package com.meltaren.display.livelayout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.meltaren.R
import com.meltaren.common.database.entities.LiveLayout
import com.meltaren.databinding.AdapterItemLiveLayoutBinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

/**
 * Also a LifecycleOwner that delegates to the given owner, so item bindings follow that owner's
 * lifecycle.
 */
class LiveLayoutAdapter(private val lifecycleOwner: LifecycleOwner) : PagedListAdapter<LiveLayout, LiveLayoutViewHolder>(diffCallback), LifecycleOwner {
    private val selectClicksSubject: PublishSubject<LiveLayout> = PublishSubject.create()
    val selectClicks: Observable<LiveLayout> by lazy {
        selectClicksSubject
    }

    private val disposables = CompositeDisposable()

    /**
     * One view model per item, rebuilt from each non-null list. The selection state lives here.
     */
    private var viewModels: List<LiveLayoutViewModel> = emptyList()

    /**
     * Kept so that view models rebuilt for a new list start with the current selection.
     */
    private var selectedLiveLayoutId: String? = null

    override fun getLifecycle(): Lifecycle {
        return lifecycleOwner.lifecycle
    }

    /**
     * Only the view model whose id matches is selected; all the others are cleared. An id that
     * matches nothing leaves every item unselected.
     */
    fun setSelectedLiveLayout(selectedLiveLayoutId: String) {
        this.selectedLiveLayoutId = selectedLiveLayoutId
        viewModels.apply {
            forEach {
                it.setSelected(selectedLiveLayoutId == it.liveLayout.id)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the previous view models in place. Each new view model's clicks are
     * forwarded to the adapter-wide selectClicks stream once, here, rather than on every bind. The
     * earlier view models keep theirs, since rows the diff leaves unchanged are not rebound. Items
     * of pages not loaded yet are null placeholders here; onBindViewHolder makes their view models.
     */
    override fun submitList(pagedList: PagedList<LiveLayout>?) {
        super.submitList(pagedList)
        pagedList?.let { list ->
            viewModels = list.filterNotNull().map { LiveLayoutViewModel(it, it.id == selectedLiveLayoutId) }
            viewModels.forEach { viewModel ->
                viewModel.selectClicks
                    .subscribe { selectClicksSubject.onNext(it) }
                    .addTo(disposables)
            }
        }
    }

    override fun onBindViewHolder(holder: LiveLayoutViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Matched by id, not by position. An item that a later page loaded into the submitted
            // list has no view model yet, and gets one here, as submitList makes them.
            val viewModel = viewModels.firstOrNull { it.liveLayout.id == item.id }
                ?: LiveLayoutViewModel(item, item.id == selectedLiveLayoutId).also { created ->
                    viewModels = viewModels + created
                    created.selectClicks
                        .subscribe { selectClicksSubject.onNext(it) }
                        .addTo(disposables)
                }
            holder.bind(viewModel)
            holder.binding.lifecycleOwner = this
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveLayoutViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: AdapterItemLiveLayoutBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.adapter_item_live_layout,
            parent,
            false)
        return LiveLayoutViewHolder(binding)
    }

    companion object {
        /**
         * One check compares whole items and the other compares only ids.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LiveLayout>() {
            override fun areContentsTheSame(
                oldItem: LiveLayout,
                newItem: LiveLayout
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: LiveLayout,
                newItem: LiveLayout
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
