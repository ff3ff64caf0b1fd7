package app.connection.viewmodel

import android.os.Bundle
import app.di.modules.ScopeProvider
import app.extensions.pipeTo
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltaren.common.database.SharedPrefs
import app.repository.ConnectionRepository
import com.meltaren.common.utils.NetworkManager
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.wrappers.LiveSetWrappers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class LayoutTracker {
    
    private val configRx = LiveSetWrappers.toRx(MeltarenSDK.getInstance().getConfig())
    private val networkManager: NetworkManager by ScopeProvider.instance.koin.rootScope.inject()
    private val connectionRepository: ConnectionRepository by ScopeProvider.instance.koin.rootScope.inject()
    private val sharedPrefs: SharedPrefs by ScopeProvider.instance.koin.rootScope.inject()
    private val analytics: FirebaseAnalytics by ScopeProvider.instance.koin.rootScope.inject()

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
    fun getConnectionStatus(): Observable<Boolean> = connectionStatus
    fun getConnected(): Observable<Boolean> = connected

    fun start() {
        subscribeToConnection()
        subscribeToStreams()
    }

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
        configRx.onConnectionSuccess().map { true }.pipeTo(connected).addTo(disposables)
        configRx.onConnectionError().map { false }.pipeTo(connected).addTo(disposables)
        // Losing the network counts as a lost connection
        networkManager.onConnectionChanged().filter { !it }.map { false }.pipeTo(connected).addTo(disposables)
    }

    private fun logLiveLayoutId(liveLayoutId: String) {
        val bundle = Bundle()
        bundle.putString("live_layout_id", liveLayoutId)
        analytics.logEvent("current_live_layout_id", bundle)
    }
}
