/*
 * Only forwards to DimAnimator.animateColor with the same arguments; nothing here draws or
 * animates a reveal shape.
 */
package com.meltaren.common.utils

import android.view.View

object CircularRevealHelper {

    /**
     * Runs beside a circular reveal of [view]: its background colour goes from [fromColor] to
     * [toColor] over the same duration.
     */
    fun reveal(view: View, fromColor: Int, toColor: Int, durationMs: Int) =
        DimAnimator.animateColor(view, fromColor, toColor, durationMs)
}
