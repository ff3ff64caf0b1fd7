/*
 * A view model for a display screen that turns the SDK's connection events, network state, config
 * state and drawer-tutorial state into visibility LiveData. It also reconnects the SDK to the
 * stored address, logs analytics events tagged with cached version strings, and runs a
 * compatibility check after each connection to the live session. Rx chains built in init write
 * into four BehaviorSubjects, and each subject backs one visibility LiveData. The compatibility
 * response drives the two update-dialog streams, SDK parameters and two stored preferences. Every
 * subscription sits in one CompositeDisposable, which onCleared disposes together with
 * unregistering the network monitor.
 */
package com.meltaren.display

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import app.network.remote.RemoteScriptApi
import com.meltaren.BuildConfig
import com.meltaren.common.database.AppPreferences
import app.di.modules.ScopeProvider
import app.extensions.pipeTo
import app.extensions.visibilityOf
import app.repository.ConnectionRepository
import app.tutorial.TutorialManager
import app.common.Logger
import app.common.NetworkMonitor
import app.common.StringCaseUtils
import app.connection.viewmodel.AppViewModel
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.enums.AppTrack
import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.utils.Empty
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class DisplayViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set through setNavigationListener. While it is null, the click handlers below do nothing
     * apart from analytics.
     */
    private var displayClickListener: DisplayClickListener? = null

    private val appViewModel: AppViewModel by ScopeProvider.getKoin().rootScope.inject()
    private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()
    private val networkManager: NetworkMonitor by ScopeProvider.getKoin().rootScope.inject()
    private val tutorialManager: TutorialManager by ScopeProvider.getKoin().rootScope.inject()
    private val sharedPrefs: AppPreferences by ScopeProvider.getKoin().rootScope.inject()
    private val analytics: FirebaseAnalytics by ScopeProvider.getKoin().rootScope.inject()
    private val apiService: RemoteScriptApi by ScopeProvider.getKoin().rootScope.inject()

    /**
     * Both fields come from the same SDK config. sdkConfig is used for direct calls such as
     * connectToIp and setParameters, and configRx is used for the event streams.
     */
    private val sdkConfig = MeltarenSDK.instance.config
    private val configRx = MeltarenSDK.instance.config.rx()

    /**
     * Created on first use, which is the first "updateApp" compatibility response, so screens that
     * never need an update check never build it.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(application.applicationContext)
    }

    /**
     * Each of the four flags starts false, so the matching LiveData has a value as soon as it is
     * observed, before any connection event arrives.
     */
    private val connectionStateSubject = BehaviorSubject.createDefault(false)
    private val hintVisibleSubject = BehaviorSubject.createDefault(false)
    private val configRequiredSubject = BehaviorSubject.createDefault(false)
    private val settingsHintSubject = BehaviorSubject.createDefault(false)
    /**
     * These PublishSubjects replay nothing, so a dialog request emitted before the screen
     * subscribes is lost.
     */
    private val appUpdateRequests: PublishSubject<Unit> = PublishSubject.create()
    private val scriptUpdateRequests: PublishSubject<Boolean> = PublishSubject.create()
    private val compositeDisposable = CompositeDisposable()
    /**
     * The three SDK-reported versions start empty and are filled by subscribeConfig. Analytics
     * bundles read them when an event is sent, so events sent before the first emission carry
     * empty strings.
     */
    private var appVersion = BuildConfig.VERSION_NAME
    private var sdkVersion = ""
    private var scriptVersion = ""
    private var liveVersion = ""

    /**
     * LATEST backpressure keeps only the newest error message if the observer falls behind.
     */
    val connectionError: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        configRx.onConnectionError.toFlowable(BackpressureStrategy.LATEST)
    )

    val onConnectionChanged: Observable<Boolean> = networkManager.onConnectionChange

    /**
     * withLatestFrom drops a success event that arrives before hasConfigConnection has emitted at
     * all, and the filter drops one that arrives while it is false.
     */
    val configReadyLive: LiveData<Empty> = LiveDataReactiveStreams.fromPublisher(
        configRx.onConnectionSuccess
            .withLatestFrom(appViewModel.hasConfigConnection)
            .filter { (_, hasConfigConnection) -> hasConfigConnection }
            .map { Empty.VOID }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val quitLive: LiveData<Empty> = LiveDataReactiveStreams.fromPublisher(
        configRx.onQuit
            .map { Empty.VOID }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val connectionStateLive: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        connectionStateSubject
            .map { it.visibilityOf() }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val hintVisibleLive: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        hintVisibleSubject
            .map { it.visibilityOf() }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val configRequiredLive: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        configRequiredSubject
            .map { it.visibilityOf() }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val settingsHintLive: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        settingsHintSubject
            .map { it.visibilityOf() }
            .toFlowable(BackpressureStrategy.LATEST)
    )

    val onShowAppUpdateDialog: Observable<Unit>
        get() = appUpdateRequests

    val onShowScriptUpdateDialog: Observable<Boolean>
        get() = scriptUpdateRequests

    /**
     * Registering the monitor and building every subscription both happen at construction, and
     * onCleared undoes both.
     */
    init {
        networkManager.register(application.applicationContext)
        subscribeToConnectionStatus()
        subscribeConfig()
    }

    /**
     * Caches the version strings and forwards connection and IP-discovery events to analytics, one
     * subscription per SDK stream.
     */
    private fun subscribeConfig() {
        configRx.sdkVersion
            .subscribe { sdkVersion = it }
            .addTo(compositeDisposable)

        configRx.scriptVersion
            .subscribe { scriptVersion = it }
            .addTo(compositeDisposable)

        configRx.liveVersion
            .subscribe { liveVersion = it }
            .addTo(compositeDisposable)

        configRx.onConnectionError
            .subscribe {
                sendConnectionError()
            }
            .addTo(compositeDisposable)

        configRx.onComputerIPDiscoveryStart
            .subscribe {
                sendComputerIpDiscoveryStart()
            }
            .addTo(compositeDisposable)

        configRx.onComputerIPDiscoverySuccess
            .subscribe {
                sendComputerIpDiscoverySuccess()
            }
            .addTo(compositeDisposable)

        configRx.onComputerIPDiscoveryError
            .subscribe {
                sendComputerIpDiscoveryError()
            }
            .addTo(compositeDisposable)
    }

    /**
     * connectionStateSubject is written by four streams and the last emission wins. For example,
     * network loss writes false, a later success with a config connection writes true, and an
     * error or quit writes false again.
     */
    private fun subscribeToConnectionStatus() {
        networkManager.onConnectionChange
            .filter { connected -> !connected }
            .map { false }
            .pipeTo(connectionStateSubject)
            .addTo(compositeDisposable)

        appViewModel.hasConfigConnection
            .filter { !it }
            .map { false }
            .pipeTo(connectionStateSubject)
            .addTo(compositeDisposable)

        configRx.onConnectionSuccess
            .withLatestFrom(appViewModel.hasConfigConnection)
            .filter { (_, hasConfigConnection) -> hasConfigConnection }
            .map { true }
            .pipeTo(connectionStateSubject)
            .addTo(compositeDisposable)

        configRx.onConnectionError
            .map { Empty.VOID }
            .mergeWith(configRx.onQuit)
            .map { false }
            .pipeTo(connectionStateSubject)
            .addTo(compositeDisposable)

        // combineLatest emits only after both sources have emitted once. The hint shows when
        // offline and no drawer tutorial is showing, for example connected=false and
        // tutorial=false gives true.
        Observables.combineLatest(networkManager.onConnectionChange, tutorialManager.drawerTutorial)
            .map { (connected, tutorial) -> !connected && !tutorial }
            .pipeTo(hintVisibleSubject)
            .addTo(compositeDisposable)

        // For example, connected=true, configured=false and tutorial=false gives true. Any
        // tutorial, any missing network or an existing config connection hides it.
        Observables.combineLatest(
            networkManager.onConnectionChange,
            appViewModel.hasConfigConnection,
            tutorialManager.drawerTutorial
        )
            .map { (connected, configured, tutorial) -> connected && !configured && !tutorial }
            .pipeTo(configRequiredSubject)
            .addTo(compositeDisposable)

        // When the network comes back, the SDK is pointed again at the latest non-null stored
        // connection. Nothing happens if the repository has not yet emitted a non-null value.
        networkManager.onConnectionChange
            .filter { it }
            .withLatestFrom(
                connectionRepository.observeCurrentConnection()
                    .filter { it.value != null }
                    .map { it.value!! }
            ) { _, connection -> connection }
            .subscribe {
                sdkConfig.connectToIp(it.ipAddress)
            }
            .addTo(compositeDisposable)

        // Every non-null change of the stored connection also reconnects. A network return and a
        // repository change therefore both end in connectToIp.
        connectionRepository.observeCurrentConnection()
            .filter { it.value != null }
            .map { it.value!! }
            .subscribe {
                sdkConfig.connectToIp(it.ipAddress)
            }
            .addTo(compositeDisposable)

        // connected to live
        Observables.combineLatest(
            configRx.onConnectionSuccess,
            configRx.scriptVersion.filter { it.isNotEmpty() }
        )
            .debounce(200L, TimeUnit.MILLISECONDS)
            .subscribe {
                // combineLatest fires on each success and on each non-empty script version, and
                // the 200 ms debounce merges such bursts into one run. The event is logged first,
                // then the production track is set, and then the compatibility check is made with
                // the cached versions.
                sendConnectedToLive()
                selectProductionEnvironment()
                checkCompatibility()
            }
            .addTo(compositeDisposable)

        // The settings hint appears on a connection error only when the latest network state is
        // connected. An error while offline is left to the offline hint.
        configRx.onConnectionError
            .withLatestFrom(networkManager.onConnectionChange)
            .filter { (_, isConnected) -> isConnected }
            .map { true }
            .pipeTo(settingsHintSubject)
            .addTo(compositeDisposable)

        // Each SDK start loads the stored address again, the same path that reconnect uses.
        configRx.onStart
            .subscribe {
                connectSavedAddress()
            }
            .addTo(compositeDisposable)

        configRx.onQuit
            .map { true }
            .pipeTo(settingsHintSubject)
            .addTo(compositeDisposable)

        // The first map only gives the success stream the Boolean type of the two merged sources.
        // After the last map, success, network loss and a lost config connection all hide the
        // hint.
        configRx.onConnectionSuccess
            .map { true }
            .mergeWith(networkManager.onConnectionChange.filter { !it })
            .mergeWith(appViewModel.hasConfigConnection.filter { !it })
            .map { false }
            .pipeTo(settingsHintSubject)
            .addTo(compositeDisposable)
    }

    /**
     * The three IP-discovery events and the connection-error event each carry only the app and SDK
     * versions.
     */
    private fun sendComputerIpDiscoveryError() {
        val bundle =
            Bundle().apply { putString("app_version", appVersion); putString("sdk_version", sdkVersion) }
        analytics.logEvent("computer_ip_discovery_error", bundle)
    }

    private fun sendComputerIpDiscoveryStart() {
        val bundle =
            Bundle().apply { putString("app_version", appVersion); putString("sdk_version", sdkVersion) }
        analytics.logEvent("computer_ip_discovery_start", bundle)
    }

    private fun sendComputerIpDiscoverySuccess() {
        val bundle =
            Bundle().apply { putString("app_version", appVersion); putString("sdk_version", sdkVersion) }
        analytics.logEvent("computer_ip_discovery_success", bundle)
    }

    private fun sendConnectedToLive() {
        val bundle =
            Bundle().apply {
                putString("app_version", appVersion)
                putString("sdk_version", sdkVersion)
                putString("script_version", scriptVersion)
                putString("live_version", liveVersion)
            }

        analytics.logEvent("connected_to_live", bundle)
    }

    private fun sendConnectionError() {
        val bundle =
            Bundle().apply { putString("app_version", appVersion); putString("sdk_version", sdkVersion) }
        analytics.logEvent("connection_error", bundle)
    }

    /**
     * Logged from handleOpenSettingsClick and tagged with origin "hint".
     */
    private fun sendOpenSettings() {
        val bundle =
            Bundle().apply { putString("origin", "hint") }
        analytics.logEvent("open_settings", bundle)
    }

    /**
     * Uses the same PRODUCTION track that checkCompatibility passes to fetchCompatibility.
     */
    private fun selectProductionEnvironment() {
        MeltarenSDK.instance.config.setAppTrack(AppTrack.PRODUCTION)
    }

    private fun checkCompatibility() {
        Logger.logDebug(
            "checkMidiRemoteScriptCompatibility - scriptVersion: $scriptVersion",
            this
        )
        // The request runs on the io scheduler and its result is handled on the main thread.
        // Disposing the composite in onCleared drops a pending response.
        apiService.fetchCompatibility(
            sdkVersion = sdkVersion,
            midiRemoteScriptVersion = scriptVersion,
            platform = "android",
            track = AppTrack.PRODUCTION
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                // An empty list carries no breaking changes, like a null one.
                val hasVersionBreakingChanges = !response.breakingChanges.isNullOrEmpty()

                // Only the two action values below are acted on. Any other value, or null, starts
                // no dialog.
                response.actionRequired?.let {
                    when (it) {
                        "updateMidiRemoteScript" -> {
                            scriptUpdateRequests.onNext(hasVersionBreakingChanges)
                            logVersionedEvent("script_update_available")
                        }

                        "updateApp" -> {
                            // The dialog request and its event are emitted only after the Play
                            // update check confirms that an immediate update is available.
                            checkAppUpdateAvailable {
                                appUpdateRequests.onNext(Unit)
                                logVersionedEvent("app_update_available")
                            }
                        }
                    }
                }

                // The SDK parameters and the stored flag are rewritten on every successful
                // response, so a response without breaking changes clears both earlier values.
                if (hasVersionBreakingChanges) {
                    val breakingChanges = response.breakingChanges!!.map { StringCaseUtils.camelToSnake(it) }
                    sdkConfig.setParameters(breakingChanges)
                    sharedPrefs.hasVersionBreakingChanges.set(true)
                } else {
                    sdkConfig.setParameters(emptyList())
                    sharedPrefs.hasVersionBreakingChanges.set(false)
                }

                // A null feature list turns IP discovery off, just like a list without
                // "computerIPDiscovery".
                response.newFeatures?.let {
                    val hasComputerIpDiscovery = it.contains("computerIPDiscovery")
                    sharedPrefs.computerIPDiscoveryEnabled.set(hasComputerIpDiscovery)
                } ?: run {
                    sharedPrefs.computerIPDiscoveryEnabled.set(false)
                }
            }, {
                // On failure, the SDK parameters and both preferences keep their earlier values.
                it.printStackTrace()
            }).addTo(compositeDisposable)
    }

    // Points the SDK at the address of the stored connection, if there is one
    private fun connectSavedAddress() {
        // getCurrentConnection runs off the main thread. A null connection leaves the SDK address
        // unchanged.
        Single.fromCallable {
            val connection = connectionRepository.getCurrentConnection()
            if (connection != null) {
                sdkConfig.connectToIp(connection.ipAddress)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
            .addTo(compositeDisposable)
    }

    // Public API
    fun handleDrawerButtonClick() {
        // A no-op when no listener is set.
        displayClickListener?.onDrawerButtonClick()
    }

    fun handleLayoutButtonClick() {
        displayClickListener?.onLayoutButtonClick()
    }

    /**
     * The open_settings event is logged even when no listener is set.
     */
    fun handleOpenSettingsClick() {
        displayClickListener?.onOpenSettingsClick()
        sendOpenSettings()
    }

    /**
     * Runs the same off-main-thread lookup as the SDK start handler.
     */
    fun reconnect() {
        connectSavedAddress()
    }

    /**
     * Sends the caller's event name with all four cached version strings.
     */
    fun logEvent(event: String) {
        val bundle = Bundle().apply {
            putString("app_version", appVersion)
            putString("sdk_version", sdkVersion)
            putString("script_version", scriptVersion)
            putString("live_version", liveVersion)
        }
        analytics.logEvent(event, bundle)
    }

    /**
     * Builds the same four-version bundle as logEvent. The compatibility handler uses it for
     * update-available events.
     */
    fun logVersionedEvent(event: String) {
        val bundle = Bundle().apply {
            putString("app_version", appVersion)
            putString("sdk_version", sdkVersion)
            putString("script_version", scriptVersion)
            putString("live_version", liveVersion)
        }
        analytics.logEvent(event, bundle)
    }

    /**
     * Passing null detaches the listener, and the click handlers then do nothing.
     */
    fun setNavigationListener(listener: DisplayClickListener?) {
        displayClickListener = listener
    }

    /**
     * onUpdate runs only when the Play task succeeds, an update is available and the IMMEDIATE
     * type is allowed. No failure listener is attached, so a failed task calls nothing.
     */
    private fun checkAppUpdateAvailable(onUpdate: () -> Unit) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    onUpdate()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        Logger.logDebug("onCleared", this)
        // Ends every Rx subscription built in init and checkCompatibility. The LiveData fields are
        // not in the composite and follow their own observers.
        compositeDisposable.dispose()
        // Pairs with the register call in init.
        networkManager.unregister()
    }
}
