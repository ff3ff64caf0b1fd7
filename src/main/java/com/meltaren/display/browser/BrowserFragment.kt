/*
 * Shows a horizontal strip of columns for drilling into a browser tree, and sends preview, stop
 * and load requests for the chosen item to the SDK. Item clicks from the column adapter update a
 * per-column path in browserItems and set the selected item. They also trim every column right of
 * the click and open a new column when the item has children. View-model events from the preview
 * and load controls act on that same selectedItem. setupColumns reads the binding, so it must run
 * after onCreateView, and all subscriptions gather in one composite that is cleared in onDestroy.
 */
package com.meltaren.display.browser

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Logger
import com.meltaren.R
import com.meltaren.databinding.BrowserFragmentBinding
import com.meltaren.display.browser2.BrowserColumn
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.browser.models.BrowserItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class BrowserFragment : Fragment() {

    private lateinit var binding: BrowserFragmentBinding
    /**
     * Lazy, so the view model scoped to this fragment is first fetched in onCreateView, when the
     * binding needs it.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(BrowserViewModel::class.java) }
    /**
     * The last item clicked in any column; the load and preview handlers read this rather than
     * their event payloads.
     */
    private var selectedItem: BrowserItem? = null
    private var selectedColumn: BrowserColumn? = null
    /**
     * Holds the clicked item for each column index, so index 0 is the root choice and later
     * entries follow the opened path.
     */
    private val browserItems = mutableListOf<BrowserItem>()
    private val disposables: CompositeDisposable = CompositeDisposable()

    private fun setupColumns() {
        // activity!! throws if the fragment is detached; here it is attached, because this runs
        // from onActivityCreated.
        val adapter = BrowserColumnAdapter(activity!!, this)
        // Starts with a single root column at index 0; further columns are added only by clicks.
        adapter.setColumns(listOf(
            BrowserColumn(0)
        ))
        binding.browserColumnsRecyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.browserColumnsRecyclerView.layoutManager = layoutManager
        binding.browserColumnsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                activity,
                layoutManager.orientation
            )
        )
        (binding.browserColumnsRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        adapter.observeItemClicks()
            .subscribe { (browserColumn, browserItem) ->
                if (browserItems.getOrNull(browserColumn.index) == null) {
                    browserItems.add(browserColumn.index, browserItem)
                } else {
                    browserItems[browserColumn.index] = browserItem
                }

                selectedColumn = browserColumn
                selectedItem = browserItem
                // The item was just assigned, so this block always runs; the load button shows
                // only for loadable items.
                selectedItem?.also {
                    if (it.isLoadable()) {
                        binding.loadFAB.show()
                    } else {
                        binding.loadFAB.hide()
                    }
                }

                Logger.logDebug(
                    "selectClicks - browserColumn: $browserColumn - browserItem: $browserItem",
                    this@BrowserFragment
                )

                // When preview is on, clicking a loadable non-folder item previews it at once;
                // folders are never auto-previewed.
                if (!browserItem.isFolder() && browserItem.isLoadable() && viewModel.isPreviewEnabled()) {
                    MeltarenSDK.instance.browser.previewItem(browserItem.uri)
                }

                // Reads back the item stored above for this column; inside the block this name
                // shadows the selectedItem field.
                when (val selectedItem = browserItems[browserColumn.index]) {
                    null -> {
                    }
                    else -> {
                        // toIndex is the slot just right of the clicked column. The loop
                        // counts down so lower indices stay valid while removing. For example,
                        // with columnCount 4 and a click in column 1, it removes 4, 3, then 2, and
                        // slot 2 takes the new column.
                        val toIndex = browserColumn.index + 1

                        // Drop every column to the right of the clicked one, last first
                        for (column in adapter.getColumnCount() downTo toIndex) {
                            adapter.removeColumn(column)
                        }

                        // Leaf items stop here, so the columns to the right stay removed and no
                        // new one opens.
                        if (!selectedItem.hasChildren) {
                            return@subscribe
                        }

                        // The new column takes the slot right after the clicked one and is filled
                        // from the clicked item's uri.
                        val newColumn = BrowserColumn(toIndex)
                        adapter.addColumn(newColumn, toIndex)
                        adapter.loadColumnUri(browserItem.uri, toIndex)

                        // Scrolls the strip so the opened column is in view.
                        binding.browserColumnsRecyclerView.scrollToPosition(
                            toIndex
                        )
                    }
                }
            }.addTo(disposables)

        // A load tap in any column loads the fragment's selectedItem, which is the last item
        // clicked in any column, not the emitted item.
        adapter.observeItemLoadClicks()
            .subscribe {
                selectedItem?.also {
                    Logger.logDebug("loadBrowserItem - uri: ${it.uri}", this@BrowserFragment)
                    MeltarenSDK.instance.browser.load(it.uri)
                }
            }
            .addTo(disposables)
    }

    private fun observeViewModel() {
        // The view model backs this with a BehaviorSubject, so the current state arrives on
        // subscribe and the preview button is tinted at once: blue when on, gray when off.
        viewModel.onPreviewEnabledChanged
            .subscribe { enabled ->
                val backgroundColor = if (enabled) {
                    ContextCompat.getColor(
                        context!!,
                        R.color.browserItemPreviewBlue
                    )
                } else {
                    ContextCompat.getColor(
                        context!!,
                        R.color.browserItemPreviewGray
                    )
                }
                binding.previewFAB
                    .backgroundTintList =
                    ColorStateList.valueOf(backgroundColor)
            }.addTo(disposables)

        // togglePreview emits this when preview turns on, so the item already selected starts
        // previewing.
        viewModel.onPreviewItemClicked
            .subscribe {
                selectedItem?.also {
                    Logger.logDebug("previewBrowserItem - uri: ${it.uri}", this@BrowserFragment)
                    MeltarenSDK.instance.browser.previewItem(it.uri)
                }
            }.addTo(disposables)

        // Emitted when preview turns off; it stops the preview whatever is selected.
        viewModel.onStopPreviewClicked
            .subscribe {
                Logger.logDebug("stopPreview", this@BrowserFragment)
                MeltarenSDK.instance.browser.stopPreview()
            }.addTo(disposables)

        // Fired through the view model's emitLoadItem; with nothing selected, it does nothing.
        viewModel.onLoadItemClicked
            .subscribe {
                selectedItem?.also {
                    Logger.logDebug("loadBrowserItem - uri: ${it.uri}", this@BrowserFragment)
                    MeltarenSDK.instance.browser.load(it.uri)
                }
            }.addTo(disposables)
    }

    // Subscriptions live until the fragment itself is destroyed, not just its view. Cleared, not
    // disposed: the activity adds this same fragment again, and a disposed composite would dispose
    // every later subscription at once.
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    // This runs after onCreateView, so the binding's views used by setupColumns are already
    // inflated.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupColumns()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_browser, container, false)
        binding.viewModel = viewModel
        // LiveData used by the layout is observed against the activity's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = activity

        return binding.root
    }

    companion object {
        fun newInstance(): BrowserFragment {
            return BrowserFragment()
        }
    }
}
