/*
 * Fades a view's background colour once; the animator starts at once and is not returned.
 */
package com.meltaren.common.utils

import android.animation.ValueAnimator
import android.view.View

object DimAnimator {

    /**
     * Animates the view's background colour from [startColor] to [endColor].
     */
    fun animateColor(view: View, startColor: Int, endColor: Int, durationMs: Int) {
        // ofArgb interpolates each channel separately, so the intermediate frames are real blended
        // colours.
        val animator = ValueAnimator.ofArgb(startColor, endColor)
        animator.duration = durationMs.toLong()
        animator.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        animator.start()
    }
}
