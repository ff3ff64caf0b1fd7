package app.di.modules

import h.a.b.c_2

/**
 * A single shared object; it adds no members of its own.
 */
object ScopeProvider : c_2
