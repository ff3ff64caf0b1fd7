package com.meltaren.common.utils

import android.animation.ValueAnimator
import android.view.View

object CircularRevealHelper {

    /**
     * Runs beside a circular reveal of [view]: its background colour goes from [fromColor] to
     * [toColor] over the same duration.
     */
    fun reveal(view: View, fromColor: Int, toColor: Int, durationMs: Int) {
        val animator = ValueAnimator.ofArgb(fromColor, toColor)
        animator.duration = durationMs.toLong()
        animator.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        animator.start()
    }
}
