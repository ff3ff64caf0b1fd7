/*
 * Shows browser columns side by side in a RecyclerView, each column holding its own inner list of
 * paged browser items. Each column has a BrowserColumnViewModel whose paged LiveData feeds a new
 * BrowserItemAdapter on every bind. The select and load clicks from that inner adapter are paired
 * with their column and pushed to two subjects that callers subscribe to. The adapter acts as a
 * LifecycleOwner by passing on the given owner's lifecycle, so bindings and list observers last as
 * long as that owner. Columns change through setColumns, addColumn and removeColumn, and
 * loadColumnUri reloads one column's items.
 */
package com.meltaren.display.browser

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.paging.PagedList

import com.meltaren.R
import app.common.DensityUtils
import app.common.Logger
import com.meltaren.databinding.AdapterItemBrowserColumnBinding
import com.meltaren.display.browser2.BrowserColumn
import com.meltaren.sdk.browser.models.BrowserItem

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class BrowserColumnAdapter(
        private val activity: FragmentActivity,
        private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<BrowserColumnViewHolder>(), LifecycleOwner {

    /**
     * Emits (column, item) pairs for select clicks from any column's inner list; a PublishSubject
     * gives subscribers only the clicks made after they subscribe.
     */
    private val itemClickSubject = PublishSubject.create<Pair<BrowserColumn, BrowserItem>>()
    private val itemLoadClickSubject = PublishSubject.create<Pair<BrowserColumn, BrowserItem>>()
    private var columns: MutableList<BrowserColumnViewModel> = mutableListOf()

    fun getColumnCount() = columns.size
    fun observeItemLoadClicks(): Observable<Pair<BrowserColumn, BrowserItem>> = this.itemLoadClickSubject
    fun observeItemClicks(): Observable<Pair<BrowserColumn, BrowserItem>> = this.itemClickSubject
    /**
     * Lets this adapter serve as the lifecycle owner for row bindings and paged list observers,
     * tied to the owner passed in.
     */
    override fun getLifecycle() = lifecycleOwner.lifecycle
    override fun getItemCount() = columns.size
    private fun getColumn(index: Int) = columns[index].getBrowserColumn()

    /**
     * An index outside the list is ignored, so no removal is announced.
     */
    fun removeColumn(index: Int) {
        columns.getOrNull(index)?.let {
            columns.removeAt(index)
            Logger.logDebug("removeColumn at index: $index", this)
            notifyItemRemoved(index)
        }
    }

    /**
     * Inserts only when no column sits at index: with two columns, index 2 appends at the end,
     * while index 0 or 1 returns with nothing changed.
     */
    fun addColumn(column: BrowserColumn, index: Int) {
        Logger.logDebug("addColumn at index: $index", this)
        // column already added
        if(columns.getOrNull(index) != null) return
        val viewModel = BrowserColumnViewModel(column)
        columns.add(index, viewModel)
        notifyItemInserted(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserColumnViewHolder {
        val binding: AdapterItemBrowserColumnBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.adapter_item_browser_column, parent, false)
        return BrowserColumnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrowserColumnViewHolder, position: Int) {
        val column = getColumn(position)
        // Looks up the view model whose column index matches the column at this position; if none
        // matches, the row is left as it was.
        columns.firstOrNull { it.getBrowserColumn().index == column.index }?.let {
            holder.bind(it)
            holder.binding.lifecycleOwner = this
            val browserItemListAdapter = setupRecyclerView(it, holder.binding, this, position)
            // The clicks of the inner adapter this row had before are no longer passed on.
            holder.disposables.clear()
            browserItemListAdapter.selectClicks.subscribe(Consumer<BrowserItem> {
                itemClickSubject.onNext(Pair(column, it))
            }).addTo(holder.disposables)
            browserItemListAdapter.loadClicks.subscribe(Consumer<BrowserItem> {
                itemLoadClickSubject.onNext(Pair(column, it))
            }).addTo(holder.disposables)
        }
    }

    private fun setupRecyclerView(
            viewModel: BrowserColumnViewModel,
            binding: AdapterItemBrowserColumnBinding,
            lifecycleOwner: LifecycleOwner,
            index: Int): BrowserItemAdapter {

        val browserItemListAdapter = BrowserItemAdapter(this)
        binding.browserItemsRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.browserItemsRecyclerView.layoutManager = layoutManager
        (binding.browserItemsRecyclerView.itemAnimator as DefaultItemAnimator).apply {
            supportsChangeAnimations = false
        }
        // The first column is 250 dp wide and each later one 300 dp, converted to pixels for the
        // device.
        val width = if (index != 0) 300 else 250
        binding.layout.layoutParams.width = DensityUtils.dpToPx(width.toFloat(), activity)
        binding.browserItemsRecyclerView.adapter = browserItemListAdapter

        // One observer per column: the one left by an earlier bind of this column goes, and this
        // column's lists reach this column's own inner adapter.
        viewModel.pagedList.removeObservers(lifecycleOwner)
        viewModel.pagedList.observe(lifecycleOwner, object : Observer<PagedList<BrowserItem>> {
            override fun onChanged(t: PagedList<BrowserItem>?) {
                browserItemListAdapter.submitList(t)
            }
        })
        return browserItemListAdapter
    }

    /**
     * Sets the column's URI on its data source, then invalidates the current source so paging
     * builds a new one and reloads; an out-of-range index does nothing.
     */
    fun loadColumnUri(uri: String, index: Int) {
        columns.getOrNull(index)?.let {
            it.setUri(uri)
            it.refresh()
        }
    }

    /**
     * Replaces every column with new view models, dropping the earlier ones and their paged lists,
     * then redraws all rows.
     */
    fun setColumns(columns: List<BrowserColumn>) {
        this.columns = columns.map { BrowserColumnViewModel(it) }.toMutableList()
        notifyDataSetChanged()
    }
}
