/*
 * Keeps the latest tempo and capture-MIDI flag that Live sends, for the app to observe. At
 * construction, two pipelines subscribe to MessageManager's shared messages. Each keeps one
 * address, converts the first argument and pushes it into a BehaviorSubject, which the observe
 * methods return. The subscriptions are collected in disposables.
 */
package com.meltaren.sdk.liveset

import com.illposed.osc.OSCMessage
import com.meltaren.sdk.extensions.asFloat
import com.meltaren.sdk.extensions.asInt
import com.meltaren.sdk.extensions.intToBool
import com.meltaren.sdk.internal.MessageManager
import com.meltaren.sdk.internal.CommonDataManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class LiveSetDataManager(
        private val messageManager: MessageManager,
        commonDataManager: CommonDataManager
) {

    /**
     * No initial value, so new observers get nothing until the first tempo message arrives.
     */
    private val tempoSubject = BehaviorSubject.create<Float>()
    /**
     * Starts at false; new observers always get the latest value.
     */
    private val canCaptureMidiSubject = BehaviorSubject.createDefault(false)

    /**
     * Holds both subscriptions made in subscribeToMessages.
     */
    private val disposables = CompositeDisposable()

    fun observeTempo(): Observable<Float> {
        return tempoSubject
    }

    fun observeCanCaptureMidi(): Observable<Boolean> {
        return canCaptureMidiSubject
    }

    /**
     * Must stay below the subjects and disposables, because property initializers and init blocks
     * run in order; otherwise subscribeToMessages would see null fields.
     */
    init {
        subscribeToMessages()
    }

    private fun subscribeToMessages() {
        // Only messages arriving after construction are seen, since the shared stream replays
        // nothing. requestState makes the script send the tempo and can_capture_midi again.
        messageManager
                .oscMessages
                .filter(TempoPredicate)
                .map(TempoMapper)
                .subscribe { tempoSubject.onNext(it) }
                .addTo(disposables)

        // For example, /live/can_capture_midi with 1 pushes true, while 0 or 2 pushes false.
        messageManager
                .oscMessages
                .filter(CanCaptureMidiPredicate)
                .map(CanCaptureMidiMapper)
                .subscribe { canCaptureMidiSubject.onNext(it) }
                .addTo(disposables)
    }

    /**
     * Stateless singletons, so every pipeline can share them.
     */
    private object TempoPredicate : Predicate<OSCMessage> {
        override fun test(t: OSCMessage): Boolean {
            return t.address == "/live/tempo"
        }
    }

    private object TempoMapper : Function<OSCMessage, Float> {
        override fun apply(t: OSCMessage): Float {
            // The first argument must exist and be a Float, or first() or the cast throws.
            return t.arguments.first().asFloat()
        }
    }

    private object CanCaptureMidiPredicate : Predicate<OSCMessage> {
        override fun test(t: OSCMessage): Boolean {
            return t.address == "/live/can_capture_midi"
        }
    }

    private object CanCaptureMidiMapper : Function<OSCMessage, Boolean> {
        override fun apply(t: OSCMessage): Boolean {
            // The first argument must be an Int; only 1 counts as true.
            return intToBool(t.arguments.first().asInt())
        }
    }

}
