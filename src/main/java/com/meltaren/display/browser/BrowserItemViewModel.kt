/*
 * Wraps one BrowserItem for a row layout, exposing its name, a previewing flag as LiveData, and a
 * drawable chosen from the name's extension and the item's kind.
 */
package com.meltaren.display.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltaren.R
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemViewModel(val browserItem: BrowserItem) : ViewModel() {

    val name = browserItem.name
    private val previewing = MutableLiveData<Boolean>(false)
    var previewingLiveData: LiveData<Boolean> = previewing
        private set
    /**
     * Read once at construction, unlike the extension checks, which run on every getter call.
     */
    private val device = browserItem.isDevice()
    /**
     * Evaluated through the iconResource getter at each call.
     */
    fun hasIconResource(): Boolean = iconResource != null

    val iconResource: Int?
        get() {
            // Checks run in order: four specific extensions first, then audio extensions, then
            // plugin or device items. For example, 'kick.wav' yields 'wav' and gets the audio
            // icon. A name with no dot, such as 'Drums', is compared whole and falls through to
            // the later checks. Matching is case-sensitive, so 'KICK.WAV' gets no audio icon from
            // its extension.
            return when {
                name.substringAfterLast('.') == "adv" -> R.drawable.ic_browser_item_adv
                name.substringAfterLast('.') == "adg" -> R.drawable.ic_browser_item_adg
                name.substringAfterLast('.') == "alc" -> R.drawable.ic_browser_item_audio
                name.substringAfterLast('.') == "amxd" -> R.drawable.ic_browser_item_amxd
                isAudioFile() -> R.drawable.ic_browser_item_audio
                isPluginItem() || device -> R.drawable.ic_browser_item_adv
                else -> null
            }
        }

    private fun isAudioFile(): Boolean {
        return arrayOf("wav", "wma", "mp3", "aac", "m4a", "aif", "aiff", "m4a", "ogg")
            .contains(name.substringAfterLast('.'))
    }

    private fun isPluginItem(): Boolean {
        // An item counts as a plugin only when it can be loaded and one of its parent nodes is
        // named exactly 'Plugins'.
        return browserItem.parentNodes.contains("Plugins") && browserItem.isLoadable()
    }

    fun setPreviewing(isPreviewing: Boolean) {
        // This sets the value directly, so it must be called on the main thread.
        previewing.value = isPreviewing
    }
}
