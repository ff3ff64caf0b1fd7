/*
 * Table-driven check of GlobPathMatcher: each triple gives a glob, a path, and whether the two
 * should match.
 */
package app.glob

import org.junit.Assert.assertEquals
import org.junit.Test

class GlobPathMatcherTest {

    @Test
    fun matchingRules() {
        val cases = listOf(
            Triple("a/*.adg", "a/Kit.adg", true),
            Triple("a/*.adg", "a/b/Kit.adg", false),
            Triple("a/?it.ad[gv]", "/a/Kit.adv/", true),
            Triple("a/[!K]it.adg", "a/Kit.adg", false),
            Triple("a/{x,y}.wav", "a/y.wav", true),
            Triple("a/{x,xy}.wav", "a/xy.wav", true),
            Triple("a/{abc}", "a/ab", false),
            Triple("a/{x,y}*", "a/y", true),
            Triple("a//c", "a/b1/b2/c", true),
            Triple("a/[bc", "a/b", false)
        )
        cases.forEach { (glob, path, expected) -> assertEquals("$glob ~ $path", expected, GlobPathMatcher(glob).matches(path)) }
    }
}
