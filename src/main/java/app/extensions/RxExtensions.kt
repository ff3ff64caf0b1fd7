/*
 * Adapts between reactive types.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

/**
 * Only items are forwarded: the subject is never completed, and disposing the result stops the
 * forwarding.
 */
fun <T : Any> Observable<T>.pipeTo(subject: Subject<T>): Disposable = this.subscribe { subject.onNext(it) }

/**
 * LiveData delivers values only while the owner is started or resumed.
 */
fun <T> LiveData<T>.toFlowable(owner: LifecycleOwner): Flowable<T> = Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(owner, this))
