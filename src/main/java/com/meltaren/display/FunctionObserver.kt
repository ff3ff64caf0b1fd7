/*
 * Wraps a function as a LiveData Observer and passes it each new value, null included.
 */
package com.meltaren.display

import androidx.lifecycle.Observer

internal class FunctionObserver<T : Any>(private val function: (T?) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) = function(value)
}
