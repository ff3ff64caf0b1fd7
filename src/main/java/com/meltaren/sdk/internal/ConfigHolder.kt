/*
 * Holds the UDP ports, the discovery host and the connect timeout that MessageManager uses.
 */
package com.meltaren.sdk.internal

/**
 * The transport settings, read once from Java system properties (see MessageManager for the meaning
 * of each). Defaults: the script listens on 9000, the app on 9001, discovery is broadcast, and a
 * peer that has not answered set peer within 3 s is a connection error.
 */
class ConfigHolder {
    /**
     * Integer.getInteger and Long.getLong fall back to the default when the property is missing or
     * is not a valid number.
     */
    val remotePort: Int = Integer.getInteger("meltaren.osc.remotePort", 9000)
    val localPort: Int = Integer.getInteger("meltaren.osc.localPort", 9001)
    val discoveryHost: String = System.getProperty("meltaren.discovery.host", "255.255.255.255")
    val connectTimeoutMs: Long = java.lang.Long.getLong("meltaren.osc.connectTimeoutMs", 3000L)
}
