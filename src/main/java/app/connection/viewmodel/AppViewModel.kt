/*
 * Keeps two connection flags for the app and reports the active live layout to analytics. start()
 * sets everything up. SDK connection success and error events, plus network loss, write into
 * connected. The repository's stored current connection writes into connectionStatus. Each source
 * pushes into a BehaviorSubject, so subscribers of the public observables always get the latest
 * value, whichever source set it. Every subscription is added to one CompositeDisposable, and
 * start() is the only place they are made.
 */
package app.connection.viewmodel

import android.os.Bundle
import app.di.modules.ScopeProvider
import app.extensions.pipeTo
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltaren.common.database.AppPreferences
import app.repository.ConnectionRepository
import app.common.NetworkMonitor
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.rx.rx
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class AppViewModel {
    
    /**
     * Read when the object is built, so MeltarenSDK's Koin must already provide Configuration by
     * then.
     */
    private val configRx = MeltarenSDK.instance.config.rx()
    /**
     * Resolved from Koin's root scope on first access, not at construction.
     */
    private val networkManager: NetworkMonitor by ScopeProvider.getKoin().rootScope.inject()
    private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()
    private val sharedPrefs: AppPreferences by ScopeProvider.getKoin().rootScope.inject()
    private val analytics: FirebaseAnalytics by ScopeProvider.getKoin().rootScope.inject()

    /**
     * Both subjects start at false, so new subscribers get a value at once and read "not
     * connected" until a source says otherwise.
     */
    private val connected = BehaviorSubject.createDefault(false)
    private val connectionStatus = BehaviorSubject.createDefault(false)
    private val disposables = CompositeDisposable()

    /**
     * Exposed as Observable so callers can subscribe but cannot push values.
     */
    val hasConfigConnection: Observable<Boolean> = connectionStatus
    val liveConnection: Observable<Boolean> = connected

    fun start() {
        subscribeToConnection()
        subscribeToStreams()
    }

    /**
     * The repository result counts as a stored connection only when its value is non-null.
     */
    private fun subscribeToStreams() {
        // This tracks whether a current connection is stored, independently of whether the live
        // connection succeeded.
        connectionRepository.observeCurrentConnection()
            .map { it.value != null }
            .subscribe { connectionStatus.onNext(it) }.addTo(disposables)

        sharedPrefs.currentLiveLayoutId.asObservable().subscribe { logLiveLayoutId(it) }.addTo(disposables)
    }

    private fun subscribeToConnection() {
        // The latest event from any source wins. Regaining the network never sets true; only a new
        // connection success does.
        configRx.onConnectionSuccess.map { true }.pipeTo(connected).addTo(disposables)
        // An error writes false even after an earlier success, so a failed reconnect reads as not
        // connected.
        configRx.onConnectionError.map { false }.pipeTo(connected).addTo(disposables)
        // Losing the network counts as a lost connection
        networkManager.onConnectionChange.filter { !it }.map { false }.pipeTo(connected).addTo(disposables)
    }

    private fun logLiveLayoutId(liveLayoutId: String) {
        val bundle = Bundle()
        bundle.putString("live_layout_id", liveLayoutId)
        analytics.logEvent("current_live_layout_id", bundle)
    }
}
