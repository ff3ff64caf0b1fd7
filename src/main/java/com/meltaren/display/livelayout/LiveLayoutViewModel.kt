/*
 * Backs one live layout row. It holds the row's selection as LiveData that LiveLayoutAdapter
 * updates through setSelected for the row whose id matches. On select, it emits the layout on
 * selectClicks, which the adapter forwards to its own stream, and stores the layout's id as the
 * current one in preferences.
 */
package com.meltaren.display.livelayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltaren.common.database.AppPreferences
import com.meltaren.common.database.entities.LiveLayout
import app.di.modules.ScopeProvider
import app.resources.ResourceProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LiveLayoutViewModel(
    val liveLayout: LiveLayout,
    initiallySelected: Boolean = false
) : ViewModel() {
    val layoutId = liveLayout.title

    val isSelectedState = false

    /**
     * Mutable here, and exposed read-only through getIsSelected(), which the row binding reads.
     */
    private val mutableSelected = MutableLiveData<Boolean>(initiallySelected)
    fun getIsSelected(): LiveData<Boolean> = mutableSelected

    private val selectClicksSubject: PublishSubject<LiveLayout> = PublishSubject.create()
    val selectClicks: Observable<LiveLayout> by lazy {
        selectClicksSubject
    }

    private val resourceScope = ScopeProvider.getKoin().rootScope
    private val resourceProvider: ResourceProvider by lazy {
        resourceScope.get<ResourceProvider>()
    }
    /**
     * Evaluated during construction, so the resource provider is resolved as soon as the view
     * model is built, despite its lazy delegate.
     */
    val resId = resourceProvider.getDrawableId(liveLayout.iconName)

    private val sharedPrefsScope = ScopeProvider.getKoin().rootScope
    private val sharedPrefs: AppPreferences by lazy {
        sharedPrefsScope.get<AppPreferences>()
    }

    fun setSelected(value: Boolean) {
        mutableSelected.value = value
    }

    /**
     * Only emits the layout and saves its id; this row's displayed selection changes only when
     * setSelected is called.
     */
    fun select() {
        selectClicksSubject.onNext(liveLayout)
        sharedPrefs.currentLiveLayoutId.set(liveLayout.id)
    }
}
