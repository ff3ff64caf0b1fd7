/*
 * Reads the device's first non-loopback IP address from the network interfaces and checks whether
 * an active connection exists through ConnectivityManager.
 */
package com.meltaren.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

object NetworkUtils {

    /**
     * Returns the first match of the requested family in interface order, uppercased, or an empty
     * string if none matches or enumeration throws.
     */
    fun deviceIPAddress(useIPv4: Boolean = true): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            interfaces.forEach { nif ->
                val addrs = Collections.list(nif.inetAddresses)
                addrs.forEach {
                    if(!it.isLoopbackAddress) {
                        val sAddr = it.hostAddress.uppercase(Locale.getDefault())
                        // IPv4 text has no colon, while IPv6 text always contains one.
                        val isIPv4 =  sAddr.indexOf(':') < 0
                        if(useIPv4) {
                            if(isIPv4) {
                                return sAddr
                            }
                        } else {
                            if(!isIPv4) {
                                val delim = sAddr.indexOf('%')
                                // Drops the zone suffix, so "FE80::1%WLAN0" becomes "FE80::1".
                                return if (delim < 0) sAddr else sAddr.substring(0, delim)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("MissingPermission")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no default network, which reads as not connected.
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }
}
