/*
 * Supplies the about screen's version texts as LiveData. The app version is formatted once from
 * build config into a subject, while the SDK, live and script versions come from reactive streams
 * on the SDK config, each formatted with its own string resource. It also holds an AboutView so
 * that a close click can be forwarded to it.
 */
package com.meltaren.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.meltaren.BuildConfig
import com.meltaren.R
import com.meltaren.sdk.MeltarenSDK
import com.meltaren.sdk.rx.rx
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject

class AboutViewModel(application: Application) : AndroidViewModel(application) {

  /**
   * This is null until setView is called, and onCloseClicked does nothing while it is null.
   */
  private var view: AboutView? = null

  // App info

  private val versionSubject = BehaviorSubject.createDefault(
    application.getString(R.string.about_appVersion_x, BuildConfig.VERSION_NAME)
  )

  /**
   * The subject replays its single value, so each new observer gets the version at once.
   */
  val appVersion: LiveData<String> = LiveDataReactiveStreams.fromPublisher(versionSubject.toFlowable(BackpressureStrategy.LATEST))

  // SDK info

  private val sdkVersionStream = MeltarenSDK.instance.config.rx()
    .sdkVersion

  private val liveVersionStream = MeltarenSDK.instance.config.rx()
    .liveVersion

  private val scriptVersionStream = MeltarenSDK.instance.config.rx()
    .scriptVersion

  val sdkVersion: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
    sdkVersionStream.map { application.getString(R.string.about_sdkVersion_x, it) }.toFlowable(BackpressureStrategy.LATEST))
  val liveVersion: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
    liveVersionStream.map { application.getString(R.string.about_liveVersion_x, it) }.toFlowable(BackpressureStrategy.LATEST))
  val scriptVersion: LiveData<String> = LiveDataReactiveStreams.fromPublisher(
    scriptVersionStream.map { application.getString(R.string.about_scriptVersion_x, it) }.toFlowable(BackpressureStrategy.LATEST))

  // -- Init

  init {
    setup()
  }

  fun setView(view: AboutView?) {
    this.view = view
  }

  fun onCloseClicked() {
    view?.close()
  }

  private fun setup() {
  }
}
