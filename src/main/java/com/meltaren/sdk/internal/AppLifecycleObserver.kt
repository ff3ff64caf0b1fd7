package com.meltaren.sdk.internal

/**
 * Declared in the SDK's module; nothing in the app or the SDK calls it.
 */
class AppLifecycleObserver
