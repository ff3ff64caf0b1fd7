/*
 * The automation state that every DeviceParameter carries, taken from the last message argument.
 */
package com.meltaren.sdk.enums

/**
 * Built from Live's int by toAutomationState: 0 NONE, 1 PLAYING, anything else OVERRIDDEN.
 */
enum class AutomationState {
    NONE,
    PLAYING,
    OVERRIDDEN
}
