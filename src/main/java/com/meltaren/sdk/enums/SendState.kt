/*
 * The state of a track's send, carried by Send and taken from the message's last argument.
 */
package com.meltaren.sdk.enums

/**
 * Built from Live's int by toSendState: 0 ENABLED, 1 DISABLED, anything else IRRELEVANT.
 */
enum class SendState {
    ENABLED,
    DISABLED,
    IRRELEVANT
}
