/*
 * Backs a connection settings screen: header clicks and the editing flag go into Rx subjects, and
 * streams combined from them are exposed as LiveData for panel expansion, add-button visibility
 * and list height. Editing runs through a ConnectionViewModel. Each connection it emits is saved
 * and selected, and when its stream completes, editing ends. Events meant for the screen go to the
 * listener. Repository writes and the current-connection lookup are queued on the shared single
 * scheduler, so they run in the order they are submitted. Every BehaviorSubject starts with a
 * default, so its value is never null, and every subscription is held in one CompositeDisposable
 * that is disposed in onCleared.
 */
package com.meltaren.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltaren.R
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import app.di.modules.ScopeProvider
import app.extensions.visibilityOf
import app.repository.ConnectionRepository
import app.resources.ResourceProvider
import app.common.Optional
import app.common.Logger
import app.connection.viewmodel.ConnectionViewModel
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.rx.ConfigurationWrapper
import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.utils.Empty
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ConnectionSettingsViewModel : ViewModel() {

    /**
     * Set by onNewConnectionClick and editConnection, and holds the editor most recently opened.
     */
    var connectionViewModel: ConnectionViewModel? = null
        private set

    /**
     * Every callback is invoked through a safe call, so while this is null the events are simply
     * dropped.
     */
    var listener: ConnectionActions? = null

    /**
     * Assigned in init. LiveDataReactiveStreams only subscribes while the LiveData is observed, so
     * value stays null until an observer is attached.
     */
    lateinit var currentConnection: LiveData<Optional<Connection>>

    lateinit var currentConnectionIP: LiveData<String>

    private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()

    private val resourceProvider: ResourceProvider by ScopeProvider.getKoin().rootScope.inject()

    /**
     * Must stay declared above refreshEvents and connectionErrors, whose eager initializers read it during
     * construction.
     */
    private val sdkConfig: ConfigurationWrapper = MeltarenSDK.instance.config.rx()

    /**
     * Lazy, so the paged source is built on first access. Pages hold 5 rows, and placeholders
     * stand in for rows that are not loaded yet.
     */
    val connections: LiveData<PagedList<Connection>> by lazy {
        val config = PagedList.Config.Builder()
                .setPageSize(5)
                .setEnablePlaceholders(true)
                .build()
        LivePagedListBuilder(connectionRepository.getConnectionsPaged(), config).build()
    }

    val canClickConnectionHeader: LiveData<Boolean> by lazy {
        // False while a connection is being edited, so the header cannot be collapsed under the
        // open editor.
        LiveDataReactiveStreams.fromPublisher(_isEditingConnection.map { !it }.toFlowable(BackpressureStrategy.LATEST))
    }

    val canClickAddConnectionFab: LiveData<Boolean> by lazy {
        LiveDataReactiveStreams.fromPublisher(_isEditingConnection.map { !it }.toFlowable(BackpressureStrategy.LATEST))
    }

    val instructionsLayoutExpanded: LiveData<Boolean> by lazy {
        LiveDataReactiveStreams.fromPublisher(instructionsLayoutExpandedSubject.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Bursts of connection successes within 200 ms collapse into one refresh event.
     */
    val refreshEvents: LiveData<Empty> = LiveDataReactiveStreams.fromPublisher(
            sdkConfig.onConnectionSuccess
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .toFlowable(BackpressureStrategy.LATEST))

    /**
     * Bursts of connection errors within 200 ms collapse into one.
     */
    val connectionErrors: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
            sdkConfig.onConnectionError
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .toFlowable(BackpressureStrategy.LATEST))

    val canDisplayAddConnectionFab: LiveData<Boolean> by lazy {
        LiveDataReactiveStreams.fromPublisher(canDisplayAddConnectionFabSubject.toFlowable(BackpressureStrategy.LATEST))
    }

    val addConnectionInstructionButtonVisibility: LiveData<Int> by lazy {
        LiveDataReactiveStreams.fromPublisher(addConnectionInstructionButtonVisibleSubject.map { it.visibilityOf() }.toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Exposed as a raw Observable rather than LiveData, so the subscriber must dispose it. It is
     * declared lazy because it reads sharedPrefs, which is declared further down.
     */
    val connectionLayoutHeight: Observable<Int> by lazy {
        Observables.combineLatest(
                _connectionCount,
                _isEditingConnection,
                sharedPrefs.computerIPDiscoveryEnabled.asObservable())
                // height in list rows: the editor with IP discovery needs more room
                .map { (count, editing, ipDiscoveryEnabled) ->
                    if (editing && ipDiscoveryEnabled) 3.6f else Math.max(count.toFloat(), 2.4f)
                }
                .map { it * resourceProvider.getDimension(R.dimen.list_item_single_line_with_icon) }
                .map { it.toInt() }
    }

    val connectionLayoutExpanded: LiveData<Boolean> by lazy {
        LiveDataReactiveStreams.fromPublisher(connectionLayoutExpandedSubject.toFlowable(BackpressureStrategy.LATEST))
    }

    private val sharedPrefs: AppPreferences by ScopeProvider.getKoin().rootScope.inject()

    private val analytics: FirebaseAnalytics by ScopeProvider.getKoin().rootScope.inject()

    /**
     * PublishSubject, so a click made before the subscription in init is not replayed.
     */
    private val _instructionsHeaderClicks: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val instructionsLayoutExpandedSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val _connectionHeaderClicks: PublishSubject<Unit> = PublishSubject.create<Unit>()
    private val connectionLayoutExpandedSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val canDisplayAddConnectionFabSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val addConnectionInstructionButtonVisibleSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val _isEditingConnection = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * distinctUntilChanged stops the height and button streams from recomputing when the list
     * changes but its size does not.
     */
    private val _connectionCount: Observable<Int> by lazy { connectionRepository.getConnections().map { it.size }.distinctUntilChanged().toObservable() }

    private val disposables = CompositeDisposable()

    /**
     * Once 3 connections exist, both the add FAB and the instruction button are hidden.
     */
    private val maxConnections = 3

    /**
     * Lazy because resourceProvider is injected lazily. It is first read by the delayed streams in
     * init.
     */
    private val circularRevealAnimDuration: Int by lazy {
        resourceProvider.getInteger(R.integer.circularRevealAnimationDuration)
    }

    init {
        _instructionsHeaderClicks.subscribe {
            // Toggles the panel. The non-null assertion holds because the subject starts at false.
            instructionsLayoutExpandedSubject.onNext(!instructionsLayoutExpandedSubject.value!!)
        }.addTo(disposables)

        currentConnection = LiveDataReactiveStreams.fromPublisher(connectionRepository.observeCurrentConnection().toFlowable(BackpressureStrategy.LATEST))
        currentConnectionIP = Transformations.map(currentConnection) { connection -> connection.value?.ipAddress ?: "" }
        // The mapped LiveData is not stored, so nothing can observe it.
        Transformations.map(currentConnection) { connection -> connection.value?.name ?: "" }

        _connectionHeaderClicks.subscribe {
            connectionLayoutExpandedSubject.onNext(!connectionLayoutExpandedSubject.value!!)
        }.addTo(disposables)

        // The FAB shows only when the panel is expanded, fewer than 3 connections exist, and no
        // edit is open. Example: expanded, 2 connections, not editing gives true. A third
        // connection gives false. Every change of the editing flag reaches this stream only after
        // the reveal animation duration.
        Observables.combineLatest(
                connectionLayoutExpandedSubject,
                _connectionCount,
                _isEditingConnection.delay(circularRevealAnimDuration.toLong(), TimeUnit.MILLISECONDS))
                .map { (expanded, count, editing) -> expanded && count < maxConnections && !editing }
                .subscribe {
                    canDisplayAddConnectionFabSubject.onNext(it)
                }.addTo(disposables)

        // Same rule as the FAB, except it ignores whether the panel is expanded.
        Observables.combineLatest(
                _connectionCount,
                _isEditingConnection.delay(circularRevealAnimDuration.toLong(), TimeUnit.MILLISECONDS))
                .map { (count, editing) -> count < maxConnections && !editing }
                .subscribe {
                    addConnectionInstructionButtonVisibleSubject.onNext(it)
                }.addTo(disposables)

        // Completable.delay runs on the computation scheduler by default, so the panel opens 400
        // ms after construction, off the main thread. The LiveData wrapper posts the change to
        // observers.
        if (sharedPrefs.autoExpandSettingsInstructions.get()) {
            Completable.fromCallable {
            }.delay(400, TimeUnit.MILLISECONDS).subscribe {
                instructionsLayoutExpandedSubject.onNext(true)
            }.addTo(disposables)
        }

        if (sharedPrefs.autoExpandSettingsConnection.get()) {
            Completable.fromCallable {
            }.delay(400, TimeUnit.MILLISECONDS).subscribe {
                connectionLayoutExpandedSubject.onNext(true)
            }.addTo(disposables)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This also cancels delayed work that has not run yet, such as a pending row deletion or
        // auto-expand.
        disposables.dispose()
    }

    fun isEditingConnection(): Boolean {
        // Never null, because the subject starts at false.
        return _isEditingConnection.value!!
    }

    fun onNavigationClick() {
        Logger.logDebug("onNavigationClick", this)
        listener?.onDismiss()
    }

    fun onConnectionHeaderClick() {
        _connectionHeaderClicks.onNext(Unit)
        listener?.onConnectionHeaderClicked()
    }

    fun onInstructionsHeaderClick() {
        _instructionsHeaderClicks.onNext(Unit)
        listener?.onInstructionsHeaderClicked()
        // Once the instructions have been opened by hand, the next instance of this view model
        // auto-expands the connection panel instead of the instructions.
        disableInstructionsAutoExpand()
        enableConnectionAutoExpand()
    }

    fun onInstructionsWebsiteClick() {
        val url = resourceProvider.getString(R.string.instructions_meltaren_website_url)
        listener?.onOpenWebsite(url)
        trackWebsiteOpened()
    }

    /**
     * Collapses instructions and expands the connection panel before opening a blank editor, so
     * the editor appears in an open panel.
     */
    fun startEditing() {
        instructionsLayoutExpandedSubject.onNext(false)
        connectionLayoutExpandedSubject.onNext(true)
        onNewConnectionClick()
    }

    fun onNewConnectionClick() {
        connectionViewModel = ConnectionViewModel(Connection(), true)
        // The assertion holds because the property was assigned on the line above.
        editConnection(connectionViewModel!!)
    }

    fun onConnectClick() {
        // Nothing is sent while the IP LiveData has no value, which happens until it has an
        // observer.
        currentConnectionIP.value?.let {
            listener?.onConnectToIp(it)
        }
    }

    fun connectToIp(ip: String) {
        MeltarenSDK.instance.config.connectToIp(ip)
    }

    private fun disableInstructionsAutoExpand() {
        if (sharedPrefs.autoExpandSettingsInstructions.get()) {
            sharedPrefs.autoExpandSettingsInstructions.set(false)
        }
    }

    private fun enableConnectionAutoExpand() {
        if (!sharedPrefs.autoExpandSettingsConnection.get()) {
            sharedPrefs.autoExpandSettingsConnection.set(true)
        }
    }

    private fun clearCurrentConnection() {
        Completable.fromAction {
            connectionRepository.clearCurrentConnection()
        }.subscribeOn(Schedulers.io()).subscribe().addTo(disposables)
    }

    private fun trackWebsiteOpened() {
        analytics.logEvent("open_website", null)
    }

    fun editConnection(connectionViewModel: ConnectionViewModel) {
        this.connectionViewModel = connectionViewModel
        // Setting this flag disables header clicks, hides the FAB after the animation delay, and
        // changes the computed layout height.
        _isEditingConnection.onNext(true)

        listener?.onViewModelChanged(connectionViewModel)

        // Each emission is reported to the listener and then queued for saving and selecting.
        // Completion is the only path here that clears the editing flag and closes the editor.
        connectionViewModel.editedConnection.subscribe({ connection ->
            listener?.onConnectionSaved(connectionViewModel)
            saveConnection(connection)
            selectConnection(connection)
        }, { throwable ->
            Logger.logError("onError: ${throwable.localizedMessage}", this)
        }, {
            _isEditingConnection.onNext(false)
            connectionViewModel.cancelEdit()
            listener?.onCloseEditConnection()
        }).addTo(disposables)

        connectionViewModel.deleteConnectionClicks.subscribe { connection ->
            listener?.onConnectionDelete(connection)
        }.addTo(disposables)

        connectionViewModel.startIpDiscovery()

        // re-select an edited connection when it is the current one
        connectionViewModel.editedConnection
                .withLatestFrom(connectionRepository.observeCurrentConnection())
                .filter { (edited, current) -> edited.id == current.value?.id }
                .subscribe { (edited, _) ->
                    selectConnection(edited)
                }.addTo(disposables)
    }

    /**
     * Runs on Schedulers.single, so this save finishes before any later selectConnection task on
     * that thread reads the repository.
     */
    private fun saveConnection(connection: Connection) {
        Logger.logDebug("saveConnection - name: ${connection.name} - ip: ${connection.ipAddress}", this)
        Completable.fromAction {
            connectionRepository.saveConnection(connection)
        }.subscribeOn(Schedulers.single())
                .subscribe()
                .addTo(disposables)
    }

    /**
     * Is public, so a connection can also be selected from outside the editor. It goes through the
     * same single-thread queue.
     */
    fun selectConnection(connection: Connection) {
        Logger.logDebug("selectConnection - name: ${connection.name}", this)

        Completable.fromAction {
            connectionRepository.setCurrentConnection(connection)
        }.subscribeOn(Schedulers.single())
                .subscribe()
                .addTo(disposables)

        // The SDK IP is pushed only when the stored current connection has the same IP as the
        // selected one. The saves and this lookup share the single thread, so they run in order.
        Completable.fromAction {
            // This local shadows the currentConnection LiveData property. It is read from the
            // repository on the single thread.
            val currentConnection = connectionRepository.getCurrentConnection()

            // A null result, or a different IP, leaves the SDK connection unchanged.
            if (currentConnection != null && currentConnection.ipAddress == connection.ipAddress) {
                connectToIp(connection.ipAddress)
            }
        }.subscribeOn(Schedulers.single())
                .subscribe()
                .addTo(disposables)
    }

    fun deleteConnection(connection: Connection) {
        // Cancelling completes the editor's stream, whose handler ends editing and closes the
        // editor before the row is removed.
        connectionViewModel?.cancelEdit()

        // wait for the reveal animation before removing the row
        Completable.timer(circularRevealAnimDuration.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Runs when the timer fires, after the cancel above has already closed the
                    // editor.
                    connectionRepository.deleteConnection(connection)
                }.addTo(disposables)

        // Read from the LiveData, so this check only sees the current connection once an observer
        // has caused it to emit.
        val current = currentConnection.value?.value
        if (current != null && current.id == connection.id) {
            // Clearing the current connection and disconnecting happen right away, before the
            // delayed row deletion runs.
            clearCurrentConnection()
            MeltarenSDK.instance.disconnect()
        }
    }
}
