/*
 * Backs one connection row and its add/edit form, turning RxJava subjects into LiveData and
 * observable fields for data binding. Internal state flows through BehaviorSubjects, which hold
 * the current value. User actions are pushed into PublishSubjects and exposed as streams for the
 * screen to observe. An edit begins when editConnectionClick emits a fresh view model.
 * startIpDiscovery must run on that view model before discovery events reach the form. The edit
 * ends when saveConnection or cancelEdit completes editedConnection.
 */
package app.connection.viewmodel

import android.util.Patterns
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import app.binding.StringIds
import app.common.Logger
import app.di.modules.ScopeProvider
import app.extensions.visibilityOf
import app.repository.ConnectionRepository
import app.resources.ResourceProvider
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.Connection
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.rx.rx
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * isNewConnection decides the title, hides the delete button and limits address discovery to
 * connections being added.
 */
class ConnectionViewModel(private val connection: Connection,
                          private val isNewConnection: Boolean) : ViewModel() {

    /**
     * Each BehaviorSubject starts at false and replays its latest value, so a LiveData observer
     * gets the current state as soon as it attaches.
     */
    private val isCurrentConnectionSubject = BehaviorSubject.createDefault(false)
    private val isIpDiscoveryEnabledSubject = BehaviorSubject.createDefault(false)
    private val isDiscoveryInProgressSubject = BehaviorSubject.createDefault(false)

    val connectionId = connection.id
    val name = ObservableField<String?>(connection.name)
    val ipAddress = ObservableField<String?>(connection.ipAddress)

    /**
     * The lazy properties below may refer to resourceProvider and the subjects declared further
     * down, because they are read only after construction has finished.
     */
    val title by lazy {
        if (isNewConnection) resourceProvider.getString(StringIds.addConnection)
        else resourceProvider.getString(StringIds.editConnection)
    }

    /**
     * The discover button shows only while discovery is allowed and not running; startIpDiscovery
     * and the discovery events drive this value.
     */
    val discoverIpAddressButtonVisibility by lazy {
        LiveDataReactiveStreams.fromPublisher(
                isIpDiscoveryEnabledSubject
                        .map { enabled -> enabled.visibilityOf() }
                        .toFlowable(BackpressureStrategy.LATEST))
    }

    val isDiscoveryInProgress by lazy {
        LiveDataReactiveStreams.fromPublisher(
                isDiscoveryInProgressSubject
                        .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Renames the JVM getter from isCurrentConnection() to getIsCurrentConnection().
     */
    @get:JvmName("getIsCurrentConnection")
    val isCurrentConnection by lazy {
        LiveDataReactiveStreams.fromPublisher(
                isCurrentConnectionSubject
                        .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * The address field is the inverse of the progress flag, so it is disabled while discovery
     * runs.
     */
    val ipAddressEditTextEnabled by lazy {
        LiveDataReactiveStreams.fromPublisher(
                isDiscoveryInProgressSubject
                        .map { it.not() }
                        .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Computed once at construction, because isNewConnection never changes.
     */
    val deleteButtonVisibility = (!isNewConnection).visibilityOf()
    val ipAddressError = ObservableField<String?>("")

    val editedConnection: Observable<Connection> by lazy { editedConnectionSubject }
    val selectClicks: Observable<Connection> by lazy { connectionSelectedSubject }
    val editClicks: Observable<ConnectionViewModel> by lazy { editViewModelSubject }
    val deleteConnectionClicks: Observable<Connection> by lazy { deleteSubject }

    private val resourceProvider: ResourceProvider by ScopeProvider.getKoin().rootScope.inject()
    private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()
    private val sharedPrefs: AppPreferences by ScopeProvider.getKoin().rootScope.inject()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so cancelEdit can drop the discovery listeners while the
     * current-connection subscription stays alive.
     */
    private val configDisposables = CompositeDisposable()

    private val connectionSelectedSubject = PublishSubject.create<Connection>()
    private val editViewModelSubject = PublishSubject.create<ConnectionViewModel>()
    private val editedConnectionSubject = PublishSubject.create<Connection>()
    private val discoverSubject = PublishSubject.create<Unit>()
    private val deleteSubject = PublishSubject.create<Connection>()

    /**
     * This block must stay below the subject and disposable declarations, since property
     * initializers and init blocks run in textual order.
     */
    init {
        subscribeToStreams()
    }

    private fun subscribeToStreams() {
        with(MeltarenSDK.instance.config) {
            connectionRepository
                    .observeCurrentConnection()
                    .subscribe {
                        // An update with a null value is skipped, so the flag keeps its last
                        // state, which starts as false.
                        it.value?.let {
                            isCurrentConnectionSubject.onNext(it.id == connectionId)
                        }
                    }
                    .addTo(disposables)

            // The with block makes the SDK config the receiver of startComputerIpDiscovery.
            discoverSubject
                    .subscribe { startComputerIpDiscovery() }
                    .addTo(disposables)
        }
    }

    /**
     * Drops the discovery listeners startIpDiscovery added, so a closed editor no longer handles
     * discovery events (cancelEdit calls it).
     */
    fun clearConfigDisposables() {
        configDisposables.clear()
    }

    fun startIpDiscovery() {
        with(MeltarenSDK.instance.config.rx()) {
            val discoveryEnabled = sharedPrefs.computerIPDiscoveryEnabled.get()
            // For example, with the preference on, the button shows for a new connection and stays
            // hidden when editing an existing one.
            isIpDiscoveryEnabledSubject.onNext(discoveryEnabled && isNewConnection)

            onComputerIPDiscoveryStart
                    .subscribe {
                        // The start event shows progress and hides the button, so discovery cannot
                        // be requested twice at once.
                        isDiscoveryInProgressSubject.onNext(true)
                        isIpDiscoveryEnabledSubject.onNext(false)
                    }
                    .addTo(configDisposables)

            // a discovered address is filled in and saved right away
            onComputerIPDiscoverySuccess
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { address ->
                        ipAddress.set(address)
                        isDiscoveryInProgressSubject.onNext(false)
                        isIpDiscoveryEnabledSubject.onNext(false)
                        // Saving here runs the same validation, so an address that does not match
                        // the pattern only sets an error.
                        saveConnection()
                    }
                    .addTo(configDisposables)

            onComputerIPDiscoveryError
                    .subscribe {
                        isDiscoveryInProgressSubject.onNext(false)
                        // The error event restores the same button rule that was computed on
                        // entry.
                        isIpDiscoveryEnabledSubject.onNext(discoveryEnabled && isNewConnection)
                    }
                    .addTo(configDisposables)
        }
    }

    fun deleteConnectionClick() {
        deleteSubject.onNext(connection)
    }

    fun discoverIpAddress() {
        discoverSubject.onNext(Unit)
    }

    fun editConnectionClick() {
        Logger.logDebug("onEditConnectionButtonClick", this)
        // Rereads the stored connection on the IO scheduler. It wraps the result in a new view
        // model marked as not new, so the edit form works on a separate instance. Errors are only
        // printed.
        Single.fromCallable { connectionRepository.getConnectionById(connectionId) }
                .subscribeOn(Schedulers.io())
                .map { ConnectionViewModel(it, false) }
                .subscribe(editViewModelSubject::onNext, Throwable::printStackTrace)
                .addTo(disposables)
    }

    fun cancelEdit() {
        Logger.logDebug("onEditConnectionCancelled", this)
        // Stops the SDK search first, then removes the listeners, so a late success can no longer
        // fill in or save the form.
        MeltarenSDK.instance.config.stopComputerIpDiscovery()
        clearConfigDisposables()
        // completing the stream ends the edit
        editedConnectionSubject.onComplete()
    }

    fun saveConnection() {
        Logger.logDebug("onEditConnectionSaved", this)
        if (ipAddress.get()!!.isNotEmpty()) {
            if (ipAddress.get()!!.matches(Patterns.IP_ADDRESS.toRegex())) {
                val updatedConnection = Connection(connectionId, name.get()!!, ipAddress.get()!!)
                editedConnectionSubject.onNext(updatedConnection)
                // After completion the PublishSubject ignores any further onNext, so a second save
                // emits nothing.
                editedConnectionSubject.onComplete()
                ipAddressError.set("")
            } else {
                ipAddressError.set(resourceProvider.getString(StringIds.error_invalidIPAddress))
            }
        } else {
            ipAddressError.set(resourceProvider.getString(StringIds.error_required))
        }
    }

    fun selectConnectionClick() {
        Logger.logDebug("onSelectConnectionClick", this)
        // Like editConnectionClick, this emits the freshly loaded connection on the IO thread
        // rather than the in-memory copy.
        Single.fromCallable { connectionRepository.getConnectionById(connectionId) }
                .subscribeOn(Schedulers.io())
                .subscribe(connectionSelectedSubject::onNext, Throwable::printStackTrace)
                .addTo(disposables)
    }

    /**
     * Public, so that ConnectionAdapter can let a row's view model go when the row is bound again.
     */
    public override fun onCleared() {
        super.onCleared()
        // Anything added to a disposed CompositeDisposable is disposed immediately, so clicks
        // after clearing emit nothing.
        disposables.dispose()
        configDisposables.dispose()
    }
}
