@file:JvmName("a_2")

package d.b.c0

import d.b.w.c_2
import d.b.w.b_2

/**
 * Returns the receiver unchanged, so registration can be chained after subscribing.
 */
fun c_2.a(compositeDisposable: b_2): c_2 {
    compositeDisposable.c(this)
    return this
}
