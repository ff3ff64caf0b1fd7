package d.b.c0

import d.b.m

object b_2 {
    /**
     * Each emitted combination is wrapped in a Pair or Triple so callers can destructure it.
     */
    fun <T1, T2> a(
        source1: m<T1>,
        source2: m<T2>
    ): m<Pair<T1, T2>> = m.a(source1, source2) { o, o2 -> o to o2 }

    fun <T1, T2, T3> a(
        source1: m<T1>,
        source2: m<T2>,
        source3: m<T3>
    ): m<Triple<T1, T2, T3>> = m.a(source1, source2, source3) { o, o2, o3 -> Triple(o, o2, o3) }
}
