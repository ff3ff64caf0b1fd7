/*
 * Rules for the main screen's pieces, run inside the real App. They cover the browser row's icon
 * chosen from the item, the browser data source factory, and the live-layout adapter's selection
 * handling. Adapter tests feed it a PagedList built on inline executors, so loads happen
 * synchronously.
 */
package com.meltaren.display

import android.widget.FrameLayout
import androidx.paging.ItemKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import app.browser.datasource.BrowserItemDataSource
import app.browser.datasource.BrowserItemDataSourceFactory
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.database.entities.LiveLayout
import com.meltaren.display.browser.BrowserItemViewModel
import com.meltaren.display.livelayout.LiveLayoutAdapter
import com.meltaren.sdk.browser.models.BrowserItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.concurrent.Executor

/** Rules of the main screen's adapters, data sources and row view models, under the real App. */
class DisplayRulesTest : AppTest() {

    /**
     * A browser item under Samples; only the name and the device flag vary between tests.
     */
    private fun item(name: String, device: Boolean = false) =
        BrowserItem(name, "query:Samples#$name", "Samples", true, false, device, false)

    @Test
    fun browserIconFollowsTheFileExtension() {
        assertEquals(R.drawable.ic_browser_item_adv, BrowserItemViewModel(item("Bass.adv")).iconResource)
        assertEquals(R.drawable.ic_browser_item_adg, BrowserItemViewModel(item("Kit.adg")).iconResource)
        assertEquals(R.drawable.ic_browser_item_amxd, BrowserItemViewModel(item("Lfo.amxd")).iconResource)
        assertEquals(R.drawable.ic_browser_item_audio, BrowserItemViewModel(item("Kick.wav")).iconResource)
        // A device item gets the adv icon even though its name has no extension.
        assertEquals(R.drawable.ic_browser_item_adv, BrowserItemViewModel(item("Operator", device = true)).iconResource)
        val plain = BrowserItemViewModel(item("Readme.txt"))
        // No matching extension gives null, and hasIconResource agrees.
        assertNull(plain.iconResource)
        assertFalse(plain.hasIconResource())
    }

    @Test
    fun rootColumnHasOnePageAndEachCreateGivesANewSource() {
        val factory = BrowserItemDataSourceFactory(BrowserItemDataSource())
        val first = factory.create() as BrowserItemDataSource
        var initial: List<BrowserItem> = emptyList()
        // A null key asks for the start of the root column, and 80 is the requested size. Both
        // result overloads keep the list, so either path is captured.
        first.loadInitial(ItemKeyedDataSource.LoadInitialParams(null, 80, false),
            object : ItemKeyedDataSource.LoadInitialCallback<BrowserItem>() {
                override fun onResult(data: MutableList<BrowserItem>, position: Int, totalCount: Int) { initial = data }
                override fun onResult(data: MutableList<BrowserItem>) { initial = data }
            })
        assertEquals(9, initial.size)

        var after: List<BrowserItem>? = null
        // Loading after the last item's uri returns an empty list, so the root column is a single
        // page.
        first.loadAfter(ItemKeyedDataSource.LoadParams(initial.last().uri, 40),
            object : ItemKeyedDataSource.LoadCallback<BrowserItem>() {
                override fun onResult(data: MutableList<BrowserItem>) { after = data }
            })
        assertEquals(emptyList<BrowserItem>(), after)

        // An invalidated DataSource cannot load again under the Paging contract, so create must
        // hand back a new, valid one.
        first.invalidate()
        val second = factory.create()
        assertNotSame(first, second)
        assertFalse(second.isInvalid)
    }

    @Test
    fun oneTapSelectsOnceAfterSeveralSelections() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val adapter = LiveLayoutAdapter(activity)
        val layouts = listOf(LiveLayout("single_knob", 0), LiveLayout("midi_capture", 1), LiveLayout("browser", 2))
        // Rows: 0 single_knob, 1 midi_capture, 2 browser.
        adapter.submitList(pagedListOf(layouts))

        val taps = mutableListOf<String>()
        adapter.selectClicks.subscribe { taps.add(it.id) }
        val parent = FrameLayout(activity)
        // One holder, bound to row 1 each time, stands in for the rows rebinding.
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Each selection rebinds every row, as notifyDataSetChanged does
        listOf("browser", "midi_capture", "single_knob").forEach {
            adapter.setSelectedLiveLayout(it)
            adapter.onBindViewHolder(holder, 1)
        }

        // Tapping row 1 after three selections must give exactly one click, not one per bind.
        holder.binding.viewModel!!.select()
        assertEquals(listOf("midi_capture"), taps)
        // The tap alone does not mark the row selected; the last selection here was single_knob.
        assertFalse(holder.binding.viewModel!!.getIsSelected().value!!)
    }

    @Test
    fun rowsBuiltForANewListKeepTheCurrentSelection() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val adapter = LiveLayoutAdapter(activity)
        adapter.submitList(pagedListOf(listOf(LiveLayout("single_knob", 0))))
        // The selection is set while the adapter holds only single_knob, before browser is in the
        // list.
        adapter.setSelectedLiveLayout("browser")
        adapter.submitList(pagedListOf(listOf(LiveLayout("single_knob", 0), LiveLayout("browser", 2))))
        // The differ compares the lists on its own thread, then hands the new list over on the main one
        assertTrue(idleUntil { adapter.itemCount == 2 })

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 1)
        // Row 1 of the new list is browser, bound after the swap, and it shows as selected.
        assertTrue(holder.binding.viewModel!!.getIsSelected().value!!)
    }

    private fun pagedListOf(items: List<LiveLayout>): PagedList<LiveLayout> {
        // Runs tasks on the calling thread, so the list loads before build returns.
        val direct = Executor { it.run() }
        val source = object : PositionalDataSource<LiveLayout>() {
            // Placeholders are on, so the list knows its full size from the total passed here.
            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LiveLayout>) =
                callback.onResult(items, 0, items.size)

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LiveLayout>) =
                callback.onResult(items.drop(params.startPosition).take(params.loadSize))
        }
        // Page size 5; the default initial load of three pages covers these short lists.
        return PagedList.Builder(source, PagedList.Config.Builder().setPageSize(5).setEnablePlaceholders(true).build())
            .setNotifyExecutor(direct)
            .setFetchExecutor(direct)
            .build()
    }
}
