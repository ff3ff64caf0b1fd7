/*
 * Registers the app's shared objects as Koin definitions, built lazily on first request, with each
 * get() argument resolved from the same container by its expected type. Single definitions keep
 * one instance per container, while factory definitions build a new one on every request.
 * Resolution order follows the get() calls, not the order of the modules.
 */
package app.di.modules

import app.browser.datasource.BrowserItemDataSource
import app.browser.datasource.BrowserItemDataSourceFactory
import app.common.NetworkMonitor
import app.connection.viewmodel.AppViewModel
import app.network.remote.RemoteScriptApi
import app.repository.ConnectionRepository
import app.repository.LiveLayoutRepository
import app.resources.ResourceProvider
import app.tutorial.TutorialManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltaren.common.database.AppDatabase
import com.meltaren.common.database.AppPreferences
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val prefsModule = module {
    single { AppViewModel() }
}

val databaseModule = module {
    single { AppDatabase.getDatabase(get()) }
    single { TutorialManager(get(), get()) }
    single { AppPreferences(get()) }
    single { ConnectionRepository(get(), get()) }
    single { LiveLayoutRepository(get(), get()) }
    single { NetworkMonitor() }
}

val storageModule = module {
    single { ResourceProvider(get()) }
}

val analyticsModule = module {
    // FirebaseAnalytics.getInstance needs an Android Context, so the container must supply one
    // when this is first resolved.
    single { FirebaseAnalytics.getInstance(get()) }
}

val apiModule = module {
    // One API proxy per container. Retrofit requires the base URL to end with "/" so relative
    // endpoint paths resolve beneath it. The system property meltaren.backend.url overrides it.
    single {
        Retrofit.Builder()
            .baseUrl(System.getProperty("meltaren.backend.url", "https://backend.example/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(RemoteScriptApi::class.java)
    }
}

val repositoryModule = module {
    // Factory, not single, so each request gets a fresh factory and data source rather than a
    // shared, already-used instance.
    factory { BrowserItemDataSourceFactory(get()) }
    factory { BrowserItemDataSource() }
}
