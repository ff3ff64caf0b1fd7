/*
 * Custom view that draws a grey 270° track and, on top of it, an accent-coloured arc whose sweep
 * is progress divided by max. Setting either property calls invalidate, so the next onDraw uses
 * the new value. Both arcs share one square bounds rectangle, recomputed on every draw.
 */
package com.meltaren.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.meltaren.R

/**
 * A knob drawn as a 270° track with an arc filled up to [progress] out of [max].
 */
class LiveKnob(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var max: Float = 1f
        set(value) {
            field = value
            invalidate()
        }

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 6 dp converted to pixels; at density 2 the stroke is 12 px.
     */
    private val strokeWidth = 6f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@LiveKnob.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#424242")
    }
    private val valuePaint = Paint(trackPaint).apply {
        color = ContextCompat.getColor(context, R.color.accent)
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke straddles its path, so pulling the oval in by half the width keeps the stroke
        // inside the square.
        val inset = strokeWidth / 2f
        // This is the largest square inside the padding, centred. A 200×100 view with no padding
        // gives size 100, left 50 and top 0.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset)
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        // A NaN fraction (max of 0, or an empty min..max range upstream) draws no value arc.
        val fraction = (progress / max).coerceIn(0f, 1f)
        // coerceIn returns NaN unchanged, which is why this check exists. A progress of 3 with a
        // max of 4 sweeps 202.5°.
        if (!fraction.isNaN() && fraction > 0f) {
            canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * fraction, false, valuePaint)
        }
    }

    private companion object {
        /**
         * Canvas angles run clockwise from three o'clock, so going from 135° to 405° leaves a 90°
         * gap centred at the bottom.
         */
        const val START_ANGLE = 135f
        const val SWEEP_ANGLE = 270f
    }
}
