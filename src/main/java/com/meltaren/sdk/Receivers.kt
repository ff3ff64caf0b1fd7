package com.meltaren.sdk

import com.meltaren.sdk.configuration.BillingRepository
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.liveset.EventRepository

/**
 * Receivers declared in the SDK's module; nothing in the app or the SDK calls them.
 */
class Receiver

class ReactiveReceiver(
    private val messageManager: MessageManager,
    private val configurationDataManager: BillingRepository,
    private val liveSetDataManager: EventRepository
)

class CallbackReceiver(
    private val messageManager: MessageManager,
    private val configurationDataManager: BillingRepository,
    private val liveSetDataManager: EventRepository
)
