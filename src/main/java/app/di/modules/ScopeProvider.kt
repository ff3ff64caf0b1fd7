/*
 * Gives code outside Koin-managed classes access to Koin through KoinComponent.
 */
package app.di.modules

import org.koin.core.KoinComponent

object ScopeProvider : KoinComponent
