/*
 * Converts a linear track volume from 0 to 1.0 into decibels by finding the nearest entry in a
 * fixed lookup table and interpolating along the line to the entry after it.
 */
package com.meltaren.sdk.utils

import com.meltaren.sdk.extensions.roundTo
import kotlin.math.abs

object LiveVolumeUtils {
    // Live volume range is 0 to 1.0 and db range from -70dB to 6dB

    private val DECIBEL_TABLE: Map<Float, Float> = mapOf(
        0.000000f to -70.0f,
        0.002376f to -69.0f,
        0.005042f to -68.0f,
        0.008033f to -67.0f,
        0.011130f to -66.0f,
        0.014195f to -65.0f,
        0.017634f to -64.0f,
        0.021346f to -63.0f,
        0.025248f to -62.0f,
        0.029627f to -61.0f,
        0.034624f to -60.0f,
        0.040196f to -59.0f,
        0.045391f to -58.0f,
        0.051012f to -57.0f,
        0.056434f to -56.0f,
        0.062098f to -55.0f,
        0.067786f to -54.0f,
        0.073492f to -53.0f,
        0.079490f to -52.0f,
        0.085236f to -51.0f,
        0.091348f to -50.0f,
        0.097384f to -49.0f,
        0.103536f to -48.0f,
        0.110000f to -47.0f,
        0.116202f to -46.0f,
        0.122717f to -45.0f,
        0.129429f to -44.0f,
        0.136015f to -43.0f,
        0.142882f to -42.0f,
        0.150000f to -41.0f,
        0.156977f to -40.0f,
        0.164219f to -39.0f,
        0.171707f to -38.0f,
        0.179350f to -37.0f,
        0.187037f to -36.0f,
        0.194983f to -35.0f,
        0.203181f to -34.0f,
        0.211630f to -33.0f,
        0.220335f to -32.0f,
        0.229242f to -31.0f,
        0.238439f to -30.0f,
        0.247983f to -29.0f,
        0.257907f to -28.0f,
        0.268256f to -27.0f,
        0.279088f to -26.0f,
        0.290455f to -25.0f,
        0.302414f to -24.0f,
        0.315154f to -23.0f,
        0.328847f to -22.0f,
        0.343664f to -21.0f,
        0.360000f to -20.0f,
        0.378422f to -19.0f,
        0.400000f to -18.0f,
        0.424942f to -17.0f,
        0.450000f to -16.0f,
        0.474942f to -15.0f,
        0.500000f to -14.0f,
        0.524942f to -13.0f,
        0.550000f to -12.0f,
        0.574942f to -11.0f,
        0.600000f to -10.0f,
        0.624942f to -9.0f,
        0.650000f to -8.0f,
        0.674942f to -7.0f,
        0.700000f to -6.0f,
        0.724942f to -5.0f,
        0.750000f to -4.0f,
        0.774942f to -3.0f,
        0.800000f to -2.0f,
        0.824942f to -1.0f,
        0.850000f to 0.0f,
        0.874942f to 1.0f,
        0.900000f to 2.0f,
        0.924942f to 3.0f,
        0.950000f to 4.0f,
        0.974942f to 5.0f,
        0.987457f to 5.5f,
        0.990000f to 5.6f,
        0.992457f to 5.7f,
        0.994942f to 5.8f,
        0.997457f to 5.9f,
        1.000000f to 6.0f
    )

    /**
     * Walks the table in its declared ascending order, so the entry seen right after each new
     * nearest key is that key's successor; for 0.86 the nearest is 0.85 (0 dB) and the next is
     * 0.874942 (1 dB), giving about 0.40 before roundTo.
     */
    fun trackVolumeDecibels(volume: Float): Float {
        if(volume == 1.0f) {
            return DECIBEL_TABLE.getValue(volume)
        }
        // These start as the volume only as placeholders; the table overwrites the nearest pair on
        // its first entry because min starts at Float.MAX_VALUE.
        var initK: Float = volume
        var finalK: Float = initK
        var initV: Float = initK
        var finalV: Float = initK
        // false means the previous entry just became the nearest, so the current one is its
        // successor; null means no successor is pending.
        var lastChange: Boolean? = null
        var min: Float = Float.MAX_VALUE
        DECIBEL_TABLE.entries.forEach {
            val dif = abs(it.key - volume)
            if(lastChange == false) {
                finalK = it.key
                finalV = it.value
                lastChange = null
            }
            // With <=, a volume exactly midway between two keys picks the higher key.
            if(dif <= min) {
                initK = it.key
                initV = it.value
                lastChange = false
                min = dif
            }
        }
        // The nearest key was the last one in the table, so there is no following key to interpolate with
        if(lastChange == false) {
            // Any volume above 1.0 also ends here, so 1.2 yields roundTo(6.0, 1).
            return roundTo(initV, 1)
        }
        // Linear interpolation on the segment from the nearest key to its successor; the key gap
        // is not zero because the table keys are distinct.
        val result = ((finalV - initV) * ((volume - initK) / (finalK - initK)) + initV)
        return roundTo(result, 1)
    }
}
