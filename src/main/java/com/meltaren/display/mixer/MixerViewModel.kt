/*
 * Turns live SDK streams into LiveData for a mixer screen: a formatted tempo string, three
 * visibility values for the connected, online and scanning states, and a DisplayBlock for the
 * parameter currently being changed. Connection signals from the app view model, the connection
 * repository, the network monitor and the SDK config are combined into three BehaviorSubjects, and
 * the latest Boolean of each is mapped to a visibility value. Parameter updates of seven kinds are
 * throttled into mutable current fields and a current kind string. The filtered streams read those
 * fields so that only the active parameter reaches one PublishSubject. All subscriptions start in
 * init and are held in one CompositeDisposable that onCleared clears, and the small Function and
 * Predicate objects at the end are the stateless steps these chains share.
 */
package com.meltaren.display.mixer

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.meltaren.common.database.entities.Connection
import app.di.modules.ScopeProvider
import app.extensions.pipeTo
import app.extensions.visibilityOf
import com.meltaren.common.models.DisplayBlock
import app.repository.ConnectionRepository
import app.common.Logger
import app.common.NetworkMonitor
import app.common.Optional
import app.connection.viewmodel.AppViewModel
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.enums.SendState
import com.meltaren.sdk.enums.TrackType
import com.meltaren.sdk.models.DeviceParameter
import com.meltaren.sdk.models.MasterParameter
import com.meltaren.sdk.models.ReturnParameter
import com.meltaren.sdk.models.Send
import com.meltaren.sdk.models.TrackParameter
import com.meltaren.sdk.rx.rx
import com.meltaren.sdk.utils.Empty

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Every output is a LiveData built with LiveDataReactiveStreams, which subscribes to its publisher
 * while the LiveData has active observers and drops that subscription when it has none.
 */
class MixerViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Koin's inject delegate resolves lazily from the root scope on first access, and that first
     * access happens inside the init calls; the two delegates below behave the same way.
     */
    private val appViewModel: AppViewModel by ScopeProvider.getKoin().rootScope.inject()
    private val connectionRepository: ConnectionRepository by ScopeProvider.getKoin().rootScope.inject()
    private val networkManager: NetworkMonitor by ScopeProvider.getKoin().rootScope.inject()
    /**
     * Each field holds the last parameter of its kind that got through the 150 ms throttle in
     * observeParameterChanges, and the filtered streams compare incoming indices against it. Each
     * field stays null until its kind first changes.
     */
    private var currentTrackDeviceParameter: DeviceParameter? = null
    private var currentTrackParameter: TrackParameter? = null
    private var currentTrackSend: Send? = null
    private var currentReturnParameter: ReturnParameter? = null
    private var currentReturnDeviceParameter: DeviceParameter? = null
    private var currentMasterParameter: MasterParameter? = null
    private var currentMasterDeviceParameter: DeviceParameter? = null
    /**
     * Holds one of the seven literal kind strings produced by the TypeMapper objects. Each
     * filtered stream passes only while this value equals its own literal, so the strings in both
     * places must stay identical.
     */
    private var currentParameterType: String? = null

    private val disposables = CompositeDisposable()

    /**
     * These are Rx views of the SDK singleton's config, live set, tracks and devices, and every
     * stream subscription below reads from them.
     */
    private val configRx = MeltarenSDK.instance.config.rx()
    private val liveSetRx = MeltarenSDK.instance.liveSet.rx()
    private val tracksRx = MeltarenSDK.instance.tracks.rx()
    private val devicesRx = MeltarenSDK.instance.devices.rx()

    /**
     * Each tempo value becomes text such as "BPM: 120.00". LATEST keeps only the newest string if
     * the LiveData side falls behind.
     */
    private val bpmLiveData: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
        liveSetRx.tempo
            .map(BpmTextFormatter)
            .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * The defaults supply the first visibility values before any source emits: not connected,
     * online, not scanning. Because these are BehaviorSubjects, the withLatestFrom calls that read
     * onlineState and scanningState always have a value to combine with.
     */
    private val connectedState = BehaviorSubject.createDefault(false)
    private val onlineState = BehaviorSubject.createDefault(true)
    private val scanningState = BehaviorSubject.createDefault(false)

    private val connectedVisibility: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        connectedState
            .map(ConnectedVisibilityMapper)
            .toFlowable(BackpressureStrategy.LATEST)
    )

    private val onlineVisibility: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        onlineState
            .map(OnlineVisibilityMapper)
            .toFlowable(BackpressureStrategy.LATEST)
    )

    private val scanningVisibility: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
        scanningState
            .map(ScanningVisibilityMapper)
            .toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * A PublishSubject keeps no value, so a DisplayBlock emitted while parameterItems has no
     * active observer is not replayed to a later subscription. The LiveData still keeps the last
     * value it received.
     */
    private val parameterItemsState = PublishSubject.create<DisplayBlock>()
    private val parameterItems: LiveData<DisplayBlock> =
        LiveDataReactiveStreams.fromPublisher(parameterItemsState.toFlowable(BackpressureStrategy.LATEST))

    /**
     * Each getter returns the same LiveData instance on every call.
     */
    fun getIsOnline(): LiveData<Int> = onlineVisibility

    fun getParameterItem(): LiveData<DisplayBlock> = parameterItems

    fun getIsScanning(): LiveData<Int> = scanningVisibility

    fun getBpmText(): LiveData<String> = bpmLiveData

    fun getIsConnected(): LiveData<Int> = connectedVisibility

    // Each stream passes only updates of the most recently changed parameter of its kind,
    // and only while that kind is the most recently changed one.
    private val filteredTrackDeviceParameterObservable = devicesRx.trackDeviceParameter
        .filter(Predicate<DeviceParameter> {
            // The current field is read at the moment each update arrives. While that field is
            // still null, every index is compared against null.
            it.trackIndex == currentTrackDeviceParameter?.trackIndex
                    && it.deviceIndex == currentTrackDeviceParameter?.deviceIndex
                    && it.paramIndex == currentTrackDeviceParameter?.paramIndex
        })
        .filter(Predicate<DeviceParameter> { currentParameterType == "TRACK_DEVICE_PARAMETER" })

    /**
     * Track mixer parameters are matched on track index and parameter index only.
     */
    private val filteredTrackParameterObservable = tracksRx.trackParameter
        .filter(Predicate<TrackParameter> {
            it.trackIndex == currentTrackParameter?.trackIndex
                    && it.paramIndex == currentTrackParameter?.paramIndex
        })
        .filter(Predicate<TrackParameter> { currentParameterType == "TRACK_PARAMETER" })

    /**
     * Sends are matched on track index and send index.
     */
    private val filteredTrackSendObservable = tracksRx.send
        .filter(Predicate<Send> {
            it.trackIndex == currentTrackSend?.trackIndex
                    && it.sendIndex == currentTrackSend?.sendIndex
        })
        .filter(Predicate<Send> { currentParameterType == "TRACK_SEND" })

    private val filteredReturnParameterObservable = tracksRx.returnParameter
        .filter(Predicate<ReturnParameter> {
            it.trackIndex == currentReturnParameter?.trackIndex
                    && it.paramIndex == currentReturnParameter?.paramIndex
        })
        .filter(Predicate<ReturnParameter> { currentParameterType == "RETURN_PARAMETER" })

    private val filteredReturnDeviceParameterObservable = devicesRx.returnDeviceParameter
        .filter(Predicate<DeviceParameter> {
            it.trackIndex == currentReturnDeviceParameter?.trackIndex
                    && it.deviceIndex == currentReturnDeviceParameter?.deviceIndex
                    && it.paramIndex == currentReturnDeviceParameter?.paramIndex
        })
        .filter(Predicate<DeviceParameter> { currentParameterType == "RETURN_DEVICE_PARAMETER" })

    /**
     * Master parameters are matched on paramIndex alone.
     */
    private val filteredMasterParameterObservable = tracksRx.masterParameter
        .filter(Predicate<MasterParameter> {
            it.paramIndex == currentMasterParameter?.paramIndex
        })
        .filter(Predicate<MasterParameter> { currentParameterType == "MASTER_PARAMETER" })

    /**
     * Unlike plain master parameters, master device parameters are still matched on track, device
     * and parameter index.
     */
    private val filteredMasterDeviceParameterObservable = devicesRx.masterDeviceParameter
        .filter(Predicate<DeviceParameter> {
            it.trackIndex == currentMasterDeviceParameter?.trackIndex
                    && it.deviceIndex == currentMasterDeviceParameter?.deviceIndex
                    && it.paramIndex == currentMasterDeviceParameter?.paramIndex
        })
        .filter(Predicate<DeviceParameter> { currentParameterType == "MASTER_DEVICE_PARAMETER" })

    /**
     * This block runs after every property initializer above it, so the subjects, the LiveData and
     * the filtered streams already exist when the observe methods subscribe to them. Moving it
     * above those declarations would leave them null at that point.
     */
    init {
        observeAppConnection()
        observeConnectionStateProperties()
        observeParameterChanges()
    }

    /**
     * onlineState is set to true only on a successful SDK config connection while a stored
     * connection exists. It is set to false on network loss, on a missing stored connection, on a
     * parameter change seen while online, and on any SDK connection error or loss. The parameter
     * chain reads onlineState and writes false back into it, so after one write later changes are
     * dropped until another source sets true again.
     */
    private fun observeConnectionStateProperties() {
        Logger.logDebug("observeConnectionStateProperties", this)

        // The result is true when the repository's current Optional holds a connection and false
        // when it is empty; the Connection itself is not read.
        val hasConfigConnection = connectionRepository.observeCurrentConnection()
            .map(ConnectionValuePresentMapper)

        // combineLatest emits only after both sources have emitted once. After that, each new
        // success or repository change re-checks whether a connection is stored, and only that
        // case writes true.
        Observables.combineLatest(configRx.onConnectionSuccess, hasConfigConnection)
            .filter(PairSecondFilter)
            .map(PairTrueMapper)
            .pipeTo(onlineState)
            .addTo(disposables)

        // Only false values from the network monitor pass here, and they force the state off
        // whatever the other sources last said.
        networkManager.onConnectionChange
            .filter(BooleanNegateFilter)
            .map(BooleanFalseMapper)
            .pipeTo(onlineState)
            .addTo(disposables)

        // A repository with no current connection forces false, even after an earlier success.
        hasConfigConnection
            .filter(BooleanNegateFilter)
            .map(BooleanFalseMapper)
            .pipeTo(onlineState)
            .addTo(disposables)

        // Any parameter change hides the online indicator while it is shown
        devicesRx.trackDeviceParameter.map(DeviceParameterTrueMapper)
            .mergeWith(tracksRx.trackParameter.map(TrackParameterTrueMapper))
            .mergeWith(tracksRx.send.map(SendTrueMapper))
            .mergeWith(tracksRx.returnParameter.map(ReturnParameterTrueMapper))
            .mergeWith(devicesRx.returnDeviceParameter.map(ReturnDeviceTrueMapper))
            .mergeWith(tracksRx.masterParameter.map(MasterParameterTrueMapper))
            .mergeWith(devicesRx.masterDeviceParameter.map(MasterDeviceTrueMapper))
            .withLatestFrom(onlineState, BiFunction<Boolean, Boolean, Boolean> { _, online ->
                online
            })
            .filter(BooleanPassFilter)
            .map(BooleanFalseMapper)
            .pipeTo(onlineState)
            .addTo(disposables)

        // The error message is discarded by mapping it to Empty, so the error stream can merge
        // with the lost-connection stream, which carries Empty. Both then write false.
        configRx.onConnectionError
            .map(StringToEmptyMapper)
            .mergeWith(configRx.onConnectionLost)
            .map(EmptyToFalseMapper)
            .pipeTo(onlineState)
            .addTo(disposables)
    }

    /**
     * Drives scanningState and the parameter display. scanningState turns true on a parameter
     * change while the network monitor last reported connected, a stored connection exists and
     * scanning is off. It turns false on an SDK connection success or on network loss.
     */
    private fun observeParameterChanges() {
        // This chain over the repository is a second one, built independently of the chain in
        // observeConnectionStateProperties.
        val hasConfigConnection = connectionRepository.observeCurrentConnection()
            .map(ConnectionValuePresentMapper)

        // Each withLatestFrom drops parameter changes until its other source has emitted at least
        // once, so nothing reaches scanningState before the network monitor and the repository
        // have reported. The last check passes only while scanning is false, so true is written
        // once per scan rather than on every update.
        devicesRx.trackDeviceParameter.map(DeviceParameterTrueMapper)
            .mergeWith(tracksRx.trackParameter.map(TrackParameterTrueMapper))
            .mergeWith(tracksRx.send.map(SendTrueMapper))
            .mergeWith(tracksRx.returnParameter.map(ReturnParameterTrueMapper))
            .mergeWith(devicesRx.returnDeviceParameter.map(ReturnDeviceTrueMapper))
            .mergeWith(tracksRx.masterParameter.map(MasterParameterTrueMapper))
            .mergeWith(devicesRx.masterDeviceParameter.map(MasterDeviceTrueMapper))
            .withLatestFrom(networkManager.onConnectionChange, BiFunction<Boolean, Boolean, Boolean> { _, connected ->
                connected
            })
            .filter(BooleanPassFilter)
            .withLatestFrom(hasConfigConnection, BiFunction<Boolean, Boolean, Boolean> { _, hasConnection ->
                hasConnection
            })
            .filter(BooleanPassFilter)
            .withLatestFrom(scanningState, BiFunction<Boolean, Boolean, Boolean> { _, scanning ->
                scanning
            })
            .filter(BooleanNegateFilter)
            .map(BooleanTrueMapper)
            .pipeTo(scanningState)
            .addTo(disposables)

        // onConnectionSuccess carries Empty, which is mapped straight to false to end the scan.
        configRx.onConnectionSuccess
            .map(EmptyToFalseMapper)
            .pipeTo(scanningState)
            .addTo(disposables)

        // Losing the network ends any scan.
        networkManager.onConnectionChange
            .filter(BooleanNegateFilter)
            .map(BooleanFalseMapper)
            .pipeTo(scanningState)
            .addTo(disposables)

        // The current fields are written only from the output of throttleFirst, never straight from
        // the SDK stream. The filtered streams compare against whatever value these fields hold at
        // that moment. throttleFirst passes the first update of a burst at once (these are
        // subscribed before the filtered streams, so that update is shown) and holds off other
        // parameters for 150 ms.
        devicesRx.trackDeviceParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentTrackDeviceParameter = it }
            .addTo(disposables)

        // Example for track parameters: updates arrive for track 1 param 0 at 0 ms, track 1 param
        // 2 at 100 ms and track 1 param 0 again at 120 ms. Only the first passes the throttle, so
        // currentTrackParameter stays at param 0. The 100 ms update then fails the index filter
        // and is not shown, while the 120 ms update matches and is shown. A param 2 update at 200
        // ms opens a new window and becomes current.
        tracksRx.trackParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentTrackParameter = it }
            .addTo(disposables)

        tracksRx.send
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentTrackSend = it }
            .addTo(disposables)

        tracksRx.returnParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentReturnParameter = it }
            .addTo(disposables)

        devicesRx.returnDeviceParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentReturnDeviceParameter = it }
            .addTo(disposables)

        tracksRx.masterParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentMasterParameter = it }
            .addTo(disposables)

        devicesRx.masterDeviceParameter
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentMasterDeviceParameter = it }
            .addTo(disposables)

        // The kind string uses one throttle across all seven kinds, separate from the per-kind
        // throttles. Example: a send change at 0 ms sets TRACK_SEND. A master parameter change at
        // 80 ms still updates currentMasterParameter through its own throttle, but the kind stays
        // TRACK_SEND, so that master update is filtered out and not shown.
        devicesRx.trackDeviceParameter.map(TrackDeviceTypeMapper)
            .mergeWith(tracksRx.trackParameter.map(TrackParameterTypeMapper))
            .mergeWith(tracksRx.send.map(SendTypeMapper))
            .mergeWith(tracksRx.returnParameter.map(ReturnParameterTypeMapper))
            .mergeWith(devicesRx.returnDeviceParameter.map(ReturnDeviceTypeMapper))
            .mergeWith(tracksRx.masterParameter.map(MasterParameterTypeMapper))
            .mergeWith(devicesRx.masterDeviceParameter.map(MasterDeviceTypeMapper))
            .throttleFirst(150L, TimeUnit.MILLISECONDS)
            .subscribe { currentParameterType = it }
            .addTo(disposables)

        // All seven filtered streams map to DisplayBlock and feed the same subject, so the screen
        // shows whichever update passed last.
        filteredTrackDeviceParameterObservable
            .map(DeviceParameterToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredTrackParameterObservable
            .map(TrackParameterToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredTrackSendObservable
            .map(SendToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredReturnParameterObservable
            .map(ReturnParameterToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredReturnDeviceParameterObservable
            .map(ReturnDeviceToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredMasterParameterObservable
            .map(MasterParameterToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)

        filteredMasterDeviceParameterObservable
            .map(MasterDeviceToItemMapper)
            .pipeTo(parameterItemsState)
            .addTo(disposables)
    }

    /**
     * connectedState becomes true once liveConnection has reported true and the app's
     * hasConfigConnection is true. It becomes false when hasConfigConnection turns false, when the
     * network drops, or when the SDK reports a connection error or loss.
     */
    private fun observeAppConnection() {
        // False values from liveConnection are removed before combineLatest, so the pair keeps the
        // last true. A later true from hasConfigConnection then sets connected again without a new
        // true from liveConnection.
        Observables.combineLatest(appViewModel.liveConnection.filter(BooleanPassFilter), appViewModel.hasConfigConnection)
            .filter(PairSecondFilter)
            .map(PairTrueMapper)
            .pipeTo(connectedState)
            .addTo(disposables)

        appViewModel.hasConfigConnection
            .filter(BooleanNegateFilter)
            .map(BooleanFalseMapper)
            .pipeTo(connectedState)
            .addTo(disposables)

        networkManager.onConnectionChange
            .filter(BooleanNegateFilter)
            .map(BooleanFalseMapper)
            .pipeTo(connectedState)
            .addTo(disposables)

        configRx.onConnectionError
            .map(StringToEmptyMapper)
            .mergeWith(configRx.onConnectionLost)
            .map(EmptyToFalseMapper)
            .pipeTo(connectedState)
            .addTo(disposables)
    }

    /**
     * Disposes every subscription made in init through the shared CompositeDisposable, which ends
     * all writes to the subjects and the current fields.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Used both for the merged error and lost streams and for onConnectionSuccess; the Empty value
     * is ignored.
     */
    internal object EmptyToFalseMapper : Function<Empty, Boolean> {
        override fun apply(it: Empty): Boolean = false
    }

    /**
     * Turning the error text into Empty gives the error stream the same element type as
     * onConnectionLost, so mergeWith can join them.
     */
    internal object StringToEmptyMapper : Function<String, Empty> {
        override fun apply(it: String): Empty = Empty.VOID
    }

    internal object ConnectionValuePresentMapper : Function<Optional<Connection>, Boolean> {
        override fun apply(it: Optional<Connection>): Boolean = it.value != null
    }

    /**
     * The three visibility mappers share one body, and each delegates to the visibilityOf
     * extension on Boolean.
     */
    internal object ConnectedVisibilityMapper : Function<Boolean, Int> {
        override fun apply(it: Boolean): Int = it.visibilityOf()
    }

    internal object OnlineVisibilityMapper : Function<Boolean, Int> {
        override fun apply(it: Boolean): Int = it.visibilityOf()
    }

    internal object ScanningVisibilityMapper : Function<Boolean, Int> {
        override fun apply(it: Boolean): Int = it.visibilityOf()
    }

    /**
     * Locale.US fixes the decimal point whatever the device locale is, so 98.5f becomes "BPM:
     * 98.50".
     */
    internal object BpmTextFormatter : Function<Float, String> {
        override fun apply(it: Float): String = String.format(Locale.US, "BPM: %.2f", it)
    }

    /**
     * Passes a combineLatest pair only when its second Boolean is true; the first element is
     * ignored.
     */
    internal object PairSecondFilter : Predicate<Pair<*, Boolean>> {
        override fun test(it: Pair<*, Boolean>): Boolean = it.second
    }

    /**
     * Once a pair has passed PairSecondFilter, the result is simply true.
     */
    internal object PairTrueMapper : Function<Pair<*, Boolean>, Boolean> {
        override fun apply(it: Pair<*, Boolean>): Boolean = true
    }

    /**
     * BooleanPassFilter keeps true values and BooleanNegateFilter keeps false values. Paired with
     * the constant mappers, they turn a Boolean source into a one-sided write.
     */
    internal object BooleanPassFilter : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean = it
    }

    internal object BooleanNegateFilter : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean = !it
    }

    /**
     * The value written does not depend on the input, only on which filter let it through.
     */
    internal object BooleanTrueMapper : Function<Boolean, Boolean> {
        override fun apply(it: Boolean): Boolean = true
    }

    internal object BooleanFalseMapper : Function<Boolean, Boolean> {
        override fun apply(it: Boolean): Boolean = false
    }

    /**
     * These seven mappers only erase the parameter type, so streams of different element types can
     * be merged into one Boolean stream.
     */
    internal object DeviceParameterTrueMapper : Function<DeviceParameter, Boolean> {
        override fun apply(it: DeviceParameter): Boolean = true
    }

    internal object TrackParameterTrueMapper : Function<TrackParameter, Boolean> {
        override fun apply(it: TrackParameter): Boolean = true
    }

    internal object SendTrueMapper : Function<Send, Boolean> {
        override fun apply(it: Send): Boolean = true
    }

    internal object ReturnParameterTrueMapper : Function<ReturnParameter, Boolean> {
        override fun apply(it: ReturnParameter): Boolean = true
    }

    internal object ReturnDeviceTrueMapper : Function<DeviceParameter, Boolean> {
        override fun apply(it: DeviceParameter): Boolean = true
    }

    internal object MasterParameterTrueMapper : Function<MasterParameter, Boolean> {
        override fun apply(it: MasterParameter): Boolean = true
    }

    internal object MasterDeviceTrueMapper : Function<DeviceParameter, Boolean> {
        override fun apply(it: DeviceParameter): Boolean = true
    }

    /**
     * The filtered streams compare these strings by equality. Changing one here without changing
     * the matching filter literal stops that kind from ever being shown.
     */
    internal object TrackDeviceTypeMapper : Function<DeviceParameter, String> {
        override fun apply(it: DeviceParameter): String = "TRACK_DEVICE_PARAMETER"
    }

    internal object TrackParameterTypeMapper : Function<TrackParameter, String> {
        override fun apply(it: TrackParameter): String = "TRACK_PARAMETER"
    }

    internal object SendTypeMapper : Function<Send, String> {
        override fun apply(it: Send): String = "TRACK_SEND"
    }

    internal object ReturnParameterTypeMapper : Function<ReturnParameter, String> {
        override fun apply(it: ReturnParameter): String = "RETURN_PARAMETER"
    }

    internal object ReturnDeviceTypeMapper : Function<DeviceParameter, String> {
        override fun apply(it: DeviceParameter): String = "RETURN_DEVICE_PARAMETER"
    }

    internal object MasterParameterTypeMapper : Function<MasterParameter, String> {
        override fun apply(it: MasterParameter): String = "MASTER_PARAMETER"
    }

    internal object MasterDeviceTypeMapper : Function<DeviceParameter, String> {
        override fun apply(it: DeviceParameter): String = "MASTER_DEVICE_PARAMETER"
    }

    /**
     * Used for track devices, so trackType is TRACK. The return and master device mappers differ
     * from it only in trackType.
     */
    internal object DeviceParameterToItemMapper : Function<DeviceParameter, DisplayBlock> {
        override fun apply(it: DeviceParameter): DisplayBlock = DisplayBlock(
            trackName = it.trackName,
            deviceName = it.deviceName,
            paramName = it.paramName,
            trackType = TrackType.TRACK,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = it.automationState
        )
    }

    /**
     * Return parameters carry no device here, so deviceName and automationState are null.
     */
    internal object ReturnParameterToItemMapper : Function<ReturnParameter, DisplayBlock> {
        override fun apply(it: ReturnParameter): DisplayBlock = DisplayBlock(
            trackName = it.trackName,
            deviceName = null,
            paramName = it.paramName,
            trackType = TrackType.RETURN,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = null
        )
    }

    internal object ReturnDeviceToItemMapper : Function<DeviceParameter, DisplayBlock> {
        override fun apply(it: DeviceParameter): DisplayBlock = DisplayBlock(
            trackName = it.trackName,
            deviceName = it.deviceName,
            paramName = it.paramName,
            trackType = TrackType.RETURN,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = it.automationState
        )
    }

    /**
     * The track name is the fixed text "Master" rather than a value taken from the parameter.
     */
    internal object MasterParameterToItemMapper : Function<MasterParameter, DisplayBlock> {
        override fun apply(it: MasterParameter): DisplayBlock = DisplayBlock(
            trackName = "Master",
            deviceName = null,
            paramName = it.paramName,
            trackType = TrackType.MASTER,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = null
        )
    }

    internal object SendToItemMapper : Function<Send, DisplayBlock> {
        // min and max keep their default values
        override fun apply(it: Send): DisplayBlock {
            // A send appears as a parameter named "Send " plus the send name, with its volume as
            // the value. enabled follows sendState, so a send whose state is not ENABLED is shown
            // as disabled.
            return DisplayBlock(
                trackName = it.trackName,
                deviceName = null,
                paramName = "Send ${it.sendName}",
                trackType = TrackType.TRACK,
                value = it.volume,
                displayValue = it.displayVolume,
                enabled = it.sendState == SendState.ENABLED,
                automationState = null
            )
        }
    }

    /**
     * Same shape as ReturnParameterToItemMapper, but with trackType TRACK.
     */
    internal object TrackParameterToItemMapper : Function<TrackParameter, DisplayBlock> {
        override fun apply(it: TrackParameter): DisplayBlock = DisplayBlock(
            trackName = it.trackName,
            deviceName = null,
            paramName = it.paramName,
            trackType = TrackType.TRACK,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = null
        )
    }

    /**
     * Same fields as DeviceParameterToItemMapper, with trackType MASTER.
     */
    internal object MasterDeviceToItemMapper : Function<DeviceParameter, DisplayBlock> {
        override fun apply(it: DeviceParameter): DisplayBlock = DisplayBlock(
            trackName = it.trackName,
            deviceName = it.deviceName,
            paramName = it.paramName,
            trackType = TrackType.MASTER,
            value = it.value,
            displayValue = it.displayValue,
            min = it.min,
            max = it.max,
            enabled = true,
            automationState = it.automationState
        )
    }
}
