/*
 * Converts the raw OSC message stream into typed subjects and hands them out as Observables.
 * bindEvents subscribes once at construction, with a filter and mapper per address, and keeps
 * those subscriptions for the object's lifetime. Discovery is handled separately: startDiscovery
 * opens one short-lived subscription in its own composite and relays the answer or an error.
 * stopDiscovery or the next start cancels that subscription. The MessageManager streams pass
 * through untouched, so the getters mix streams fed here with streams fed elsewhere.
 */
package com.meltaren.sdk.configuration

import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.utils.Empty
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Turns raw OSC messages into typed event streams, one filter and mapper pair per address.
 */
class ConfigurationDataManager(private val messageManager: MessageManager) {
    /**
     * Held only to hand back from the getters; nothing here writes to them.
     */
    private val ipStream = messageManager.ipStream
    private val connectionLostStream = messageManager.connectionLostStream
    private val progressStream = messageManager.progressStream
    private val connectionErrorStream = messageManager.connectionErrorStream
    private val readyStream = messageManager.readyStream

    private val onStart = PublishSubject.create<Empty>()
    private val onQuit = PublishSubject.create<Empty>()
    /**
     * BehaviorSubject replays the latest version to late subscribers, while the PublishSubjects
     * deliver only events sent after subscribing.
     */
    private val liveVersion = BehaviorSubject.create<String>()
    private val scriptVersion = BehaviorSubject.create<String>()
    private val setPeerSuccess = PublishSubject.create<Empty>()
    /**
     * The three discovery subjects are fed only by startDiscovery.
     */
    private val discoverIpSuccess = PublishSubject.create<String>()
    private val discoverIpStart = PublishSubject.create<Empty>()
    private val discoverIpError = PublishSubject.create<String>()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables, so clearing one discovery attempt never cancels the permanent
     * event bindings.
     */
    private val discovery = CompositeDisposable()


    /**
     * Binds at construction, so the subjects are fed before any getter is called.
     */
    init {
        bindEvents()
    }

    /**
     * Map raw OSC messages to concrete events
     */

    private fun bindEvents() {

        // Each binding subscribes to oscMessages on its own, so every message is tested against
        // every filter.
        messageManager.oscMessages.filter(StartFilter).map(StartMapper).subscribe { onStart.onNext(it) }.addTo(disposables)

        messageManager.oscMessages.filter(QuitFilter).map(QuitMapper).subscribe { onQuit.onNext(it) }.addTo(disposables)

        messageManager.oscMessages.filter(LiveVersionFilter).map(LiveVersionMapper).subscribe { liveVersion.onNext(it) }
            .addTo(disposables)

        messageManager.oscMessages.filter(ScriptVersionFilter).map(ScriptVersionMapper).subscribe { scriptVersion.onNext(it) }
            .addTo(disposables)

        // The mapped argument is discarded and Empty.VOID is emitted instead, but the message
        // still needs at least one argument for the mapper.
        messageManager.oscMessages.filter(SetPeerSuccessFilter).map(SetPeerSuccessMapper).subscribe {
            setPeerSuccess.onNext(Empty.VOID)
        }.addTo(disposables)

        // A successful set-peer cancels the timeout held by messageManager.
        setPeerSuccess.subscribe {
            messageManager.cancelTimeout()
        }.addTo(disposables)


    }

    /**
     * One discovery attempt, started before its request is sent: relays the first discovery
     * answer, or the discovery error if none arrives within 250 ms.
     */
    fun startDiscovery() {
        // Drops an earlier attempt's listener and timer. Two starts 100 ms apart leave only the
        // second attempt's 250 ms window, so no stale error fires.
        discovery.clear()
        // Announced before listening begins, so start subscribers see it ahead of any success or
        // error.
        discoverIpStart.onNext(Empty.VOID)
        // firstOrError ends the listener after the first answer. The 250 ms timeout runs from
        // subscription, and any error, including the timeout, becomes the same discoverIpError
        // message.
        messageManager.oscMessages.filter(DiscoverIpSuccessFilter).map(DiscoverIpMapper).firstOrError()
            .timeout(250, TimeUnit.MILLISECONDS)
            .subscribe({ discoverIpSuccess.onNext(it) }, { discoverIpError.onNext("No computer answered the IP discovery") })
            .addTo(discovery)
    }

    /**
     * Ends the current discovery attempt without an event.
     */
    fun stopDiscovery() {
        // clear, unlike dispose, leaves the composite usable, so a later startDiscovery can add to
        // it again.
        discovery.clear()
    }

    /**
     * External input stream
     */
    fun getIpStream(): Observable<String> {
        // Returns MessageManager's stream itself, so its values come from there and not from
        // bindEvents.
        return ipStream
    }

    fun getSetPeerSuccess(): Observable<Empty> {
        return setPeerSuccess
    }


    /**
     * Output stream
     */

    fun getOnStart(): Observable<Empty> {
        return onStart
    }

    fun getScriptVersion(): Observable<String> {
        return scriptVersion
    }

    fun getLiveVersion(): Observable<String> {
        return liveVersion
    }

    fun getReadyStream(): Observable<Empty> {
        return readyStream
    }

    fun getConnectionErrorStream(): Observable<String> {
        return connectionErrorStream
    }

    fun getProgressStream(): Observable<Float> {
        return progressStream
    }

    fun getConnectionLostStream(): Observable<Empty> {
        return connectionLostStream
    }

    fun getDiscoverIpSuccess(): Observable<String> {
        return discoverIpSuccess
    }

    fun getOnQuit(): Observable<Empty> {
        return onQuit
    }

    fun getDiscoverIpStart(): Observable<Empty> {
        return discoverIpStart
    }

    fun getDiscoverIpError(): Observable<String> {
        return discoverIpError
    }

}
