/*
 * Maps track types to display labels and booleans to view visibility.
 */
package app.extensions

import android.view.View
import com.meltaren.sdk.enums.TrackType

fun TrackType.trackLabel(): String = when (this) {
    // MASTER shares the Track label.
    TrackType.TRACK, TrackType.MASTER -> "Track"
    TrackType.RETURN -> "Return"
}

fun Boolean.visibilityOf(): Int = if (this) View.VISIBLE else View.GONE
