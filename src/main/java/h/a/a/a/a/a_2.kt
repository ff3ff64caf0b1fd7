@file:JvmName("a_2")

package h.a.a.a.a

import android.content.ComponentCallbacks

import h.a.b.c_2

/**
 * Retrieve current Koin instance
 */
fun ComponentCallbacks.getKoin(): h.a.b.a_2 = if (this is c_2) this.a() else h.a.b.d.a_2.a().b()
