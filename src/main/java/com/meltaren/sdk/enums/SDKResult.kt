/*
 * The connection status that MessageManager holds; connect returns it and getStatus reads it.
 */
package com.meltaren.sdk.enums

/**
 * Outcome of a connection call: SUCCESS when connected, PENDING while the peer's answer is awaited,
 * FAILURE when no connection exists or the request could not be sent.
 */
enum class SDKResult {
    SUCCESS,
    PENDING,
    FAILURE
}
