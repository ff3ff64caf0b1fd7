/*
 * Linearly rescales a value between ranges, without clamping.
 */
package app.common

class MathUtils {
    companion object {
        fun mapRange(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
            // Example: 5 in 0..10 maps to 50 in 0..100.
            return outMin + (((value - inMin) / (inMax - inMin)) * (outMax - outMin))
        }
    }
}
