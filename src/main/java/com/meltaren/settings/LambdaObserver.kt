package com.meltaren.settings

import androidx.lifecycle.Observer

// Adapts a Kotlin function to a LiveData observer.
private class LambdaObserver(private val function: (Any?) -> Any?) : Observer<Any?> {
    /**
     * Whatever the function returns is discarded.
     */
    override fun onChanged(it: Any?) {
        function(it)
    }
}
