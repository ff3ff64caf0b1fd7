/*
 * Version notice payload in which every field is nullable and defaults to null.
 */
package com.meltaren.common.models

import androidx.annotation.Keep

@Keep
data class VersionBlockResponse(
        val actionRequired: String? = null,
        val breakingChanges: List<String>? = null,
        val newFeatures: List<String>? = null,
        val track: String? = null
)
