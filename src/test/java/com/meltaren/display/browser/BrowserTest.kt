/*
 * Robolectric UI test of the browser layout, which finds the BrowserFragment, captures its
 * data-binding and walks a RecyclerView of columns whose holders each carry their own item
 * RecyclerView. The helpers address columns by adapter position and read only the rows attached as
 * children, so an absent column reads as empty rather than failing inside an idleUntil condition.
 * The first test opens Drums, Drum Hits and Kick, picks a file, and checks the OSC messages live
 * received for paging, preview, load and stop_preview. The second test switches layouts away and
 * back, then checks that both layouts still render.
 */
package com.meltaren.display.browser

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.modules.ScopeProvider
import com.meltaren.AppTest
import com.meltaren.R
import com.meltaren.common.database.AppPreferences
import com.meltaren.databinding.AdapterItemBrowserItemBinding
import com.meltaren.databinding.BrowserFragmentBinding
import com.meltaren.display.mixer.SingleKnobDisplayFragment
import com.meltaren.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The wide landscape qualifiers fix the screen every assertion runs on;
 * findViewHolderForAdapterPosition only returns laid-out holders, so reading column 3 needs room
 * for four columns.
 */
@Config(qualifiers = "w1400dp-h800dp-land")
class BrowserTest : AppTest() {
    /**
     * Assigned inside the idleUntil conditions below; because it is lateinit, any helper used
     * before that assignment throws.
     */
    private lateinit var binding: BrowserFragmentBinding

    /**
     * Null while no holder is laid out at that position; the cast is nullable so a missing holder
     * stays null instead of throwing.
     */
    private fun column(index: Int): RecyclerView? =
        (binding.browserColumnsRecyclerView.findViewHolderForAdapterPosition(index) as BrowserColumnViewHolder?)
            ?.binding?.browserItemsRecyclerView

    /**
     * Only attached children are read, so rows scrolled off screen are missing; getBinding!!
     * throws if a child view has no binding.
     */
    private fun rows(index: Int): List<AdapterItemBrowserItemBinding> = column(index)?.let { items ->
        (0 until items.childCount).map { DataBindingUtil.getBinding<AdapterItemBrowserItemBinding>(items.getChildAt(it))!! }
    } ?: emptyList()

    private fun names(index: Int) = rows(index).map { it.nameTextView.text.toString() }

    /**
     * first throws NoSuchElementException when no visible row carries that name, so the row must
     * be on screen before the click.
     */
    private fun open(index: Int, name: String) = rows(index).first { it.nameTextView.text == name }.root.performClick()

    @Test
    fun browsesColumnsPreviewsAndLoads() {
        // Set before launch so the activity opens straight into the browser layout rather than the
        // default one.
        val prefs = ScopeProvider.getKoin().rootScope.get<AppPreferences>()
        prefs.currentLiveLayoutId.set("browser")
        saveCurrentConnection()
        val activity = launch()
        // One condition both captures the binding and waits for the root column's nine items to
        // arrive.
        assertTrue(idleUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<BrowserFragment>().firstOrNull()?.view
                ?.let { binding = DataBindingUtil.getBinding(it)!! } != null && names(0).size == 9
        })
        assertEquals("Sounds", names(0)[0])
        // Load stays hidden while no loadable item is selected.
        assertFalse(binding.loadFAB.isShown)
        // Preview starts enabled, shown by the blue tint.
        assertEquals(activity.getColor(R.color.browserItemPreviewBlue), binding.previewFAB.backgroundTintList!!.defaultColor)
        // A non-null result means the app sent /live/set_peer within 5000 ms.
        assertTrue(live.awaitMessage("/live/set_peer", 5000) != null)

        open(0, "Drums")
        assertTrue(idleUntil { names(1) == listOf("Drum Hits", "Kit-Core 808.adg", "Kit-Core 909.adg") })
        // The first page request carries the uri, an empty start cursor and a page size of 40.
        assertEquals(listOf("query:Drums", "", 40), live.awaitMessage("/live/browser/children", 0).arguments)
        // the next page starts after the last item received
        assertTrue(idleUntil { live.received().any { it.arguments == listOf("query:Drums", "query:Drums#FileId_1002", 40) } })
        // The .adg file row shows its icon while the folder row Drum Hits shows none.
        assertEquals(View.VISIBLE, rows(1)[1].iconImageView.visibility)
        assertEquals(R.drawable.ic_browser_item_adg, shadowOf(rows(1)[1].iconImageView.drawable).createdFromResId)
        assertEquals(View.GONE, rows(1)[0].iconImageView.visibility)

        open(1, "Drum Hits")
        assertTrue(idleUntil { names(2) == listOf("Kick", "Snare 1.wav") })
        open(2, "Kick")
        assertTrue(idleUntil { names(3) == listOf("Kick 808.wav") })
        // Opening folders three levels deep still leaves the load button hidden.
        assertFalse(binding.loadFAB.isShown)

        // Choosing a file in column 1 drops the deeper columns: the count falls from four to 2,
        // and load appears.
        open(1, "Kit-Core 808.adg")
        assertTrue(idleUntil { binding.browserColumnsRecyclerView.adapter!!.itemCount == 2 && binding.loadFAB.isShown })
        // With preview on, selecting a file sends its uri to /live/browser/preview.
        assertEquals(listOf("query:Drums#FileId_1001"), live.awaitMessage("/live/browser/preview", 2000)?.arguments)

        binding.loadFAB.performClick()
        assertEquals(listOf("query:Drums#FileId_1001"), live.awaitMessage("/live/browser/load", 2000)?.arguments)

        // Turning preview off sends stop_preview, stores false and turns the tint gray; the second
        // click turns it back on and previews the selected file again, which makes two preview
        // messages in total.
        binding.previewFAB.performClick()
        assertTrue(live.awaitMessage("/live/browser/stop_preview", 2000) != null)
        assertFalse(prefs.browserPreviewEnabled.get())
        assertEquals(activity.getColor(R.color.browserItemPreviewGray), binding.previewFAB.backgroundTintList!!.defaultColor)
        binding.previewFAB.performClick()
        assertTrue(idleUntil { live.received().count { it.address == "/live/browser/preview" } == 2 })
        assertTrue(prefs.browserPreviewEnabled.get())
    }

    @Test
    fun bothLayoutsStillWorkAfterSwitchingAwayAndBack() {
        // No layout preference is set, so the app opens on Single Knob, as the first wait
        // confirms.
        saveCurrentConnection()
        val activity = launch()
        val layouts = activity.findViewById<RecyclerView>(R.id.liveLayoutsRecyclerView)
        // choose opens the layouts list, waits for its three entries and clicks the one whose
        // title matches; it fails if no title matches.
        fun choose(title: String) = activity.findViewById<View>(R.id.layoutsImageView).performClick().also {
            assertTrue(idleUntil { layouts.isShown && layouts.childCount == 3 })
        }.let { (0 until layouts.childCount) }.map { layouts.getChildAt(it).findViewById<TextView>(R.id.titleTextView) }
            .first { it.text == title }.performClick()
        // Returns the first fragment of that class, or null while none is attached.
        fun <T> shown(type: Class<T>): T? = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        assertTrue(idleUntil { shown(SingleKnobDisplayFragment::class.java)?.view != null })
        choose("Browser")
        assertTrue(idleUntil { shown(BrowserFragment::class.java)?.view != null })
        choose("Single Knob")
        assertTrue(idleUntil { shown(SingleKnobDisplayFragment::class.java)?.view != null })
        // After the round trip, Single Knob must still show parameters that live sends.
        assertTrue(idleUntil {
            live.sendParameter("track", 0, 1, "Keys", "Pan", 0f, "C", -1f, 1f)
            visibleTexts(activity.window.decorView).containsAll(listOf("Keys", "Pan", "C"))
        })

        choose("Browser")
        // The binding is captured again so the helpers read the browser that is shown now, not the
        // earlier one.
        assertTrue(idleUntil {
            shown(BrowserFragment::class.java)?.view?.let { binding = DataBindingUtil.getBinding(it)!! } != null && names(0).size == 9
        })
        open(0, "Samples")
        assertTrue(idleUntil { names(1) == listOf("Loops") })
    }
}
