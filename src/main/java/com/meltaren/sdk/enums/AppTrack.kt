/*
 * String names for the app release tracks, from dev through production.
 */
package com.meltaren.sdk.enums

object AppTrack {
    const val BETA = "beta"
    const val ALPHA = "alpha"
    const val INTERNAL = "internal"
    const val PRODUCTION = "production"
    const val DEV = "dev"
}
