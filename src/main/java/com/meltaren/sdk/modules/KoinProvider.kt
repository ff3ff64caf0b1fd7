/*
 * Gives code outside Koin access to the global Koin container through KoinComponent.
 */
package com.meltaren.sdk.modules

import org.koin.core.KoinComponent

class KoinProvider : KoinComponent
