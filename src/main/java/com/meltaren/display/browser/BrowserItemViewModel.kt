package com.meltaren.display.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.common.extensions.stripLastSegment
import com.meltaren.R
import com.meltaren.sdk.browser.models.BrowserItem

class BrowserItemViewModel(val browserItem: BrowserItem) : ViewModel() {

    val name = browserItem.name
    private val previewing = MutableLiveData<Boolean>(false)
    var previewingLiveData: LiveData<Boolean> = previewing
        private set
    private val device = browserItem.isDevice()
    /**
     * This is evaluated once at construction through the iconResource getter. It relies on name
     * and device being declared above it, otherwise they would not be initialized yet.
     */
    val hasIcon = iconResource != null

    val iconResource: Int?
        get() {
            // Name checks come first, so an item matching one of them keeps that icon even if it
            // is a plugin or device.
            return when {
                name.stripLastSegment() == "adv" -> R.drawable.ic_browser_item_adv
                name.stripLastSegment() == "adg" -> R.drawable.ic_browser_item_adg
                name.stripLastSegment() == "alc" -> R.drawable.ic_browser_item_audio
                name.stripLastSegment() == "amxd" -> R.drawable.ic_browser_item_amxd
                isAudioFile() -> R.drawable.ic_browser_item_audio
                isPluginItem() || device -> R.drawable.ic_browser_item_adv
                else -> null
            }
        }

    private fun isAudioFile(): Boolean {
        return arrayOf("wav", "wma", "mp3", "aac", "m4a", "aif", "aiff", "m4a", "ogg")
            .contains(name.stripLastSegment())
    }

    private fun isPluginItem(): Boolean {
        return browserItem.parentNodes.contains("Plugins") && browserItem.isLoadable()
    }

    fun setPreviewing(isPreviewing: Boolean) {
        previewing.value = isPreviewing
    }
}
