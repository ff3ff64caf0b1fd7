/*
 * Names the three kinds of track that the SDK reports on: track, return and master.
 */
package com.meltaren.sdk.enums

enum class TrackType {
    TRACK,
    RETURN,
    MASTER
}
