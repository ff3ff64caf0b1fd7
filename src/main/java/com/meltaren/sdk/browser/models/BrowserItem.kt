/*
 * Gson model of a browser entry. The three flags are private properties bound by @SerializedName
 * to the is-prefixed JSON keys and read through functions. The data class's equals and hashCode
 * cover the seven constructor values and never parentNodes, which is recomputed from uri on every
 * read.
 */
package com.meltaren.sdk.browser.models

import com.google.gson.annotations.SerializedName
import com.meltaren.sdk.utils.BrowserItemUtils

/**
 * One entry of Live's browser. Live sends each as a JSON object with the keys name, uri, parent,
 * isLoadable, isFolder, isDevice and hasChildren.
 */
data class BrowserItem(
    val name: String,
    val uri: String,
    val parent: String?,
    @SerializedName("isLoadable") private val loadable: Boolean,
    @SerializedName("isFolder") private val folder: Boolean,
    @SerializedName("isDevice") private val device: Boolean,
    val hasChildren: Boolean
) {
    /**
     * The names on the path to this item, from its uri; computed, so Gson neither reads nor writes it.
     */
    val parentNodes: List<String>
        get() = BrowserItemUtils.getNodes(uri)

    fun isLoadable(): Boolean = loadable

    fun isFolder(): Boolean = folder

    fun isDevice(): Boolean = device
}
