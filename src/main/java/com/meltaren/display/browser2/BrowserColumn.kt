/*
 * Holds a single column index as an immutable value with value equality.
 */
package com.meltaren.display.browser2

data class BrowserColumn(
    val index: Int
)
