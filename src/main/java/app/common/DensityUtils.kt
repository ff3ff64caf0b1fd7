/*
 * Converts density-independent pixels to whole device pixels.
 */
package app.common

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

object DensityUtils {
    fun dpToPx(dp: Float, context: Context): Int {
        // DENSITY_DEFAULT is 160 dpi, so at 480 dpi the factor is 3 and 10dp becomes 30px.
        val conversionFactor = context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
        return (dp * conversionFactor).roundToInt()
    }
}
