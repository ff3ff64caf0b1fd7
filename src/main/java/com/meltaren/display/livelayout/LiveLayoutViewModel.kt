package com.meltaren.display.livelayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.r
import androidx.lifecycle.z
import com.meltaren.common.database.SharedPrefs
import com.meltaren.common.database.entities.LiveLayout
import app.di.modules.ScopeProvider
import app.resources.ResourceProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveLayoutViewModel(
    val liveLayout: LiveLayout,
    initiallySelected: Boolean = false
) : z() {
    val layoutId = liveLayout.alias

    val isSelected = false

    /**
     * Mutable here, and exposed read-only through selected.
     */
    private val mutableSelected = r<Boolean>(initiallySelected)
    var selected: LiveData<Boolean> = mutableSelected
        private set

    private val selectClicksSubject: PublishSubject<LiveLayout> = PublishSubject.create()
    val selectClicks: Observable<LiveLayout> by lazy {
        selectClicksSubject
    }

    private val resourceScope = ScopeProvider.instance.getAppComponent().scope
    /**
     * Lazy in name only: resId below reads it while the object is being constructed.
     */
    private val resourceProvider: ResourceProvider by lazy {
        resourceScope.get<ResourceProvider>()
    }
    val resId = resourceProvider.getDrawableId(liveLayout.reference)

    private val sharedPrefsScope = ScopeProvider.instance.getAppComponent().scope
    private val sharedPrefs: SharedPrefs by lazy {
        sharedPrefsScope.get<SharedPrefs>()
    }

    fun setSelected(value: Boolean) {
        mutableSelected.a(value)
    }

    /**
     * Emits the click first, then stores the id in shared preferences.
     */
    fun select() {
        selectClicksSubject.onNext(liveLayout)
        sharedPrefs.currentLiveLayoutId.set(liveLayout.id)
    }
}
