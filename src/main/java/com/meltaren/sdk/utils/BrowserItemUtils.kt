/*
 * Splits a query URI on '#' and ':' into nodes, decoding %20 spaces.
 */
package com.meltaren.sdk.utils

object BrowserItemUtils {
    fun getNodes(uri: String): List<String> =
        uri.removePrefix("query:").split("#", ":").map {
            it.replace("%20", " ")
        }
}
