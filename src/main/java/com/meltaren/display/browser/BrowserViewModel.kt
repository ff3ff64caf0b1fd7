/*
 * Holds the browser's preview switch, persisted in AppPreferences, and turns button taps into
 * event streams that the fragment subscribes to. togglePreview flips the flag, saves it and
 * publishes the new state. It then emits either a preview or a stop event, so listeners see the
 * state change before the action. Load taps go through emitLoadItem.
 */
package com.meltaren.display.browser

import androidx.lifecycle.ViewModel
import app.di.modules.ScopeProvider
import com.meltaren.common.database.AppPreferences
import com.meltaren.sdk.utils.Empty
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BrowserViewModel : ViewModel() {

    /**
     * Koin's inject is lazy, but the next line forces it during construction.
     */
    private val sharedPrefs: AppPreferences by ScopeProvider.getKoin().rootScope.inject()
    private var previewEnabled: Boolean = sharedPrefs.browserPreviewEnabled.get()
    /**
     * Seeded with the stored value, so each new subscriber gets the current state first.
     */
    private val previewEnabledSubject = BehaviorSubject.createDefault(previewEnabled)
    /**
     * Publish subjects hold no value, so events fired before a subscription are lost.
     */
    private val previewItemClicks: PublishSubject<Empty> = PublishSubject.create()
    private val stopPreviewClicks: PublishSubject<Empty> = PublishSubject.create()
    private val loadItemClicks: PublishSubject<Empty> = PublishSubject.create()

    val onPreviewEnabledChanged: Observable<Boolean>
        get() = previewEnabledSubject

    val onPreviewItemClicked: Observable<Empty>
        get() = previewItemClicks

    val onStopPreviewClicked: Observable<Empty>
        get() = stopPreviewClicks

    val onLoadItemClicked: Observable<Empty>
        get() = loadItemClicks

    fun emitLoadItem() {
        loadItemClicks.onNext(Empty.VOID)
    }

    fun isPreviewEnabled() = previewEnabled

    fun togglePreview() {
        previewEnabled = !previewEnabled
        sharedPrefs.browserPreviewEnabled.set(previewEnabled)
        previewEnabledSubject.onNext(previewEnabled)

        if (previewEnabled) {
            previewItemClicks.onNext(Empty.VOID)
        } else {
            stopPreviewClicks.onNext(Empty.VOID)
        }
    }
}
