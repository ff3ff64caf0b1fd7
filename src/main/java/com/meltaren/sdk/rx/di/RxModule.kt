package com.meltaren.sdk.rx.di

import com.meltaren.sdk.rx.ConfigurationViewModel
import com.meltaren.sdk.rx.DevicesViewModel
import com.meltaren.sdk.rx.LiveSetWrapper
import com.meltaren.sdk.rx.TracksViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The rx wrappers, one instance each, built over the SDK's data managers.
 */
fun rxModule(): Module = module {
    single { ConfigurationViewModel(get()) }
    single { DevicesViewModel(get()) }
    single { TracksViewModel(get()) }
    single { LiveSetWrapper(get()) }
}
