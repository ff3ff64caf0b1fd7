/*
 * Publishes the device's connectivity as a Boolean stream. register stores the context, pushes the
 * current state, then installs a broadcast receiver whose callbacks push each later state into the
 * same subject. unregister removes that receiver through the stored context. Subscribers get the
 * latest value when they subscribe and only changes after that.
 */
package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.meltaren.sdk.utils.NetworkUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NetworkMonitor {

    /**
     * Starts as false, so subscribers see disconnected until register reads the current state.
     */
    private val connectivitySubject : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private var receiver: ConnectivityReceiver? = null
    private var context: Context? = null

    /**
     * Does nothing until register has stored a context.
     */
    fun unregister() {
        context?.unregisterReceiver(receiver)
    }

    /**
     * distinctUntilChanged drops repeated broadcasts that report the same state.
     */
    val onConnectionChange: Observable<Boolean> = connectivitySubject.distinctUntilChanged()

    fun register(ctx: Context) {
        context = ctx
        connectivitySubject.onNext(NetworkUtils.isConnected(ctx))
        receiver = ConnectivityReceiver()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ctx.registerReceiver(receiver, filter)
    }

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.logDebug("NetworkReceiver::onReceive", this)
            if (context != null) {
                val connected = NetworkUtils.isConnected(context)
                connectivitySubject.onNext(connected)
            }
        }
    }
}
