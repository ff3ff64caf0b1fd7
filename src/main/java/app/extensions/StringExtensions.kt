/*
 * Cuts from the last dot: a.b.c becomes a.b, and dotless strings stay whole.
 */
package app.extensions

fun String.stripLastSegment(): String = this.substringBeforeLast(".")
