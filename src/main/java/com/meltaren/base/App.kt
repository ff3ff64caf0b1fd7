/*
 * Sets up the application process when it starts. It enables crash reporting, starts Koin with the
 * app's dependency modules, and initializes the SDK. It then starts the app view model, turns on
 * analytics collection and logs an app-open event.
 */
package com.meltaren.base

import android.app.Application
import app.di.modules.analyticsModule
import app.di.modules.apiModule
import app.di.modules.databaseModule
import app.di.modules.prefsModule
import app.di.modules.repositoryModule
import app.di.modules.storageModule
import app.common.Logger
import app.connection.viewmodel.AppViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.meltaren.sdk.MeltarenSDK
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {
    /**
     * Both fields are lazy Koin lookups, resolved on first read. That read must come after
     * startKoin below, because before it there is no Koin context to resolve from.
     */
    private val appViewModel: AppViewModel by inject()
    private val analytics: FirebaseAnalytics by inject()

    override fun onCreate() {
        super.onCreate()
        Logger.logDebug("onCreate", this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    prefsModule,
                    databaseModule,
                    storageModule,
                    analyticsModule,
                    apiModule,
                    repositoryModule
                )
            )
        }

        MeltarenSDK.instance.initialize()

        // This is the first read of appViewModel, so this is where Koin actually resolves it.
        appViewModel.start()

        analytics.setAnalyticsCollectionEnabled(true)
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
    }
}
