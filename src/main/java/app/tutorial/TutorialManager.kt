/*
 * Decides whether the two tutorials show, from preference flags and the app's connection state.
 * The hide methods write false into the flags, and drawerTutorial and observeLiveLayoutsTutorial
 * react through the preferences' observables. For example, a live-layouts flag of true, a drawer
 * flag of false and a stored connection give true. If the drawer flag is still true, or no
 * connection is stored, the result is false.
 */
package app.tutorial

import app.connection.viewmodel.AppViewModel
import com.meltaren.common.database.AppPreferences
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

class TutorialManager(private val sharedPrefs: AppPreferences, private val appViewModel: AppViewModel) {

    val drawerTutorial: Observable<Boolean> = sharedPrefs.showDrawerTutorial.asObservable()

    /**
     * Setting this false also lets the live layouts tutorial appear.
     */
    fun hideDrawerTutorial() { sharedPrefs.showDrawerTutorial.set(false) }

    fun hideLiveLayoutsTutorial() { sharedPrefs.showLiveLayoutsTutorial.set(false) }

    /**
     * Emits only once all three sources have emitted, then re-evaluates whenever any of them
     * changes.
     */
    fun observeLiveLayoutsTutorial(): Observable<Boolean>  {

        val showTutorialPref = sharedPrefs.showLiveLayoutsTutorial.asObservable()
        // This is the drawer tutorial flag; true means that tutorial is still pending.
        val drawerTutorialPending = sharedPrefs.showDrawerTutorial.asObservable()
        // Backed by a BehaviorSubject that starts at false, so this source never delays the first
        // combined value.
        val connectionEstablished = appViewModel.hasConfigConnection

        // Shown only once the drawer tutorial is done and a connection exists
        return Observables.combineLatest(
            showTutorialPref,
            drawerTutorialPending,
            connectionEstablished
        ) { showLiveLayoutsTutorial, showDrawerTutorial, hasConnection ->
            showLiveLayoutsTutorial && !showDrawerTutorial && hasConnection
        }
    }
}
