/*
 * Keeps the current display block in a subject and exposes it to the UI as LiveData: the block
 * itself, a title built from its track type, and a visibility value. Visibility comes from a
 * second subject that init wires to the block subject, so each block passed to setDisplayBlock
 * updates all three, and onCleared drops that wiring.
 */
package app.connection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import app.extensions.pipeTo
import app.extensions.trackLabel
import app.extensions.visibilityOf
import com.meltaren.common.models.DisplayBlock
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class DisplayViewModel(displayBlock: DisplayBlock) : ViewModel() {

  // -- Subjects

  private val displayBlockSubject = BehaviorSubject.createDefault(displayBlock)
  /**
   * Holds false until bindVisibility feeds it a value.
   */
  private val visibleSubject = BehaviorSubject.createDefault(false)

  // -- Observables

  val visibility: LiveData<Int> = LiveDataReactiveStreams.fromPublisher(
    visibleSubject.map { it.visibilityOf() }.toFlowable(BackpressureStrategy.LATEST))
  val title: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
    displayBlockSubject.map { it.trackType.trackLabel() }.toFlowable(BackpressureStrategy.LATEST))
  /**
   * New observers get the latest block at once, because the subject replays it.
   */
  val model: LiveData<DisplayBlock> = LiveDataReactiveStreams.fromPublisher(
    displayBlockSubject.toFlowable(BackpressureStrategy.LATEST))

  // -- Subscription

  private val disposables = CompositeDisposable()

  /**
   * This runs after the fields above, so disposables already exists when bindVisibility adds to
   * it.
   */
  init {
    bindVisibility()
  }

  /**
   * Pushes the block to model, title and, through the binding, visibility.
   */
  fun setDisplayBlock(displayBlock: DisplayBlock) {
    displayBlockSubject.onNext(displayBlock)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  // The display is visible only while the block has a device name
  private fun bindVisibility() {
    displayBlockSubject
      .map { it.deviceName != null }
      .pipeTo(visibleSubject)
      .addTo(disposables)
  }

}
