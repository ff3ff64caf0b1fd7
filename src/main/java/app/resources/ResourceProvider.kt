/*
 * Reads strings, dimensions, integers and drawable ids from a context's resources.
 */
package app.resources

import android.content.Context

class ResourceProvider(private val context: Context) {

    fun getString(resId: Int): String = context.getString(resId)

    fun getDimension(resId: Int): Float = context.resources.getDimension(resId)

    fun getInteger(resId: Int): Int = context.resources.getInteger(resId)

    /**
     * Looks up a drawable by name in the app's package; getIdentifier returns 0 when no such name
     * exists.
     */
    fun getDrawableId(name: String): Int = context.resources.getIdentifier(name, "drawable", context.packageName)
}
