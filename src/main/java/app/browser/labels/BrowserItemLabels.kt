/*
 * Maps a feature id to its display title, icon name and tier through three separate lookups over
 * the same three ids. Any other id gets an empty string from each, so a new id must be added to
 * all three.
 */
package app.browser.labels

object BrowserItemLabels {
    fun getTitle(id: String): String {
        return when (id) {
            "browser" -> "Browser"
            "single_knob" -> "Single Knob"
            "midi_capture" -> "MIDI Capture"
            else -> ""
        }
    }

    fun getIconName(id: String): String {
        return when (id) {
            "browser" -> "ic_folder_open"
            "single_knob" -> "ic_meltaren_black"
            "midi_capture" -> "ic_midi_capture"
            else -> ""
        }
    }

    fun getTier(id: String): String {
        return when (id) {
            "browser" -> "premium"
            "single_knob" -> "free"
            "midi_capture" -> "premium"
            else -> ""
        }
    }
}
