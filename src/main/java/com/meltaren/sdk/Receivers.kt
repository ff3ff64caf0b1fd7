/*
 * Three classes with no members. Receiver takes nothing, while ReactiveReceiver and
 * CallbackReceiver each hold a MessageManager, a ConfigurationDataManager and a LiveSetDataManager
 * as private constructor properties.
 */
package com.meltaren.sdk

import com.meltaren.sdk.configuration.ConfigurationDataManager
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.liveset.LiveSetDataManager

/**
 * Receivers declared in the SDK's module; nothing in the app or the SDK calls them.
 */
class Receiver

class ReactiveReceiver(
    private val messageManager: MessageManager,
    private val configurationDataManager: ConfigurationDataManager,
    private val liveSetDataManager: LiveSetDataManager
)

class CallbackReceiver(
    private val messageManager: MessageManager,
    private val configurationDataManager: ConfigurationDataManager,
    private val liveSetDataManager: LiveSetDataManager
)
