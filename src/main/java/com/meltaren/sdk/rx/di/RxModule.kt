/*
 * Registers the four rx wrappers with Koin.
 */
package com.meltaren.sdk.rx.di

import com.meltaren.sdk.rx.ConfigurationWrapper
import com.meltaren.sdk.rx.DevicesWrapper
import com.meltaren.sdk.rx.LiveSetWrapper
import com.meltaren.sdk.rx.TracksWrapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The rx wrappers, one instance each, built over the SDK's data managers.
 */
fun rxModule(): Module = module {
    // A Koin single creates its instance on the first request and returns that same instance
    // afterwards. get() resolves the constructor argument by type from the loaded modules.
    single { ConfigurationWrapper(get()) }
    single { DevicesWrapper(get()) }
    single { TracksWrapper(get()) }
    single { LiveSetWrapper(get()) }
}
