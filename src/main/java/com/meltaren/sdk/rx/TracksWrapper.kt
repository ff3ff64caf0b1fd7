/*
 * Hands the app TracksDataManager's track, send, return and master parameter streams.
 */
package com.meltaren.sdk.rx

import com.meltaren.sdk.tracks.TracksDataManager

class TracksWrapper(
        tracksDataManager: TracksDataManager
) {

    /**
     * These are copied once, when the object is built.
     */
    val trackParameter = tracksDataManager.trackParameter

    val send = tracksDataManager.send

    val returnParameter = tracksDataManager.returnParameter

    val masterParameter = tracksDataManager.masterParameter

}
