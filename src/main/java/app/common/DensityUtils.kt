package app.common

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {
    fun dpToPx(dp: Float, context: Context): Int {
        val r = context.resources
        // 160 dpi is the baseline, so 10dp at 480 dpi gives 30px.
        val conversionFactor = r.displayMetrics.densityDpi / 160f
        return (dp * conversionFactor).roundToInt()
    }
}
