/*
 * Converts camelCase identifiers to upper snake case, e.g. fooBarBaz becomes FOO_BAR_BAZ.
 */
package app.common

import java.util.Locale
import java.util.regex.Pattern

object StringCaseUtils {
    fun camelToSnake(camelCase: String): String {
        // Only capitals that follow a lowercase letter get an underscore, so ABC stays ABC.
        val pattern = Pattern.compile("(?<=[a-z])[A-Z]")
        val matcher = pattern.matcher(camelCase)
        val sb = StringBuffer()
        while (matcher.find()) {
            matcher.appendReplacement(sb, "_" + matcher.group().lowercase(Locale.US))
        }
        matcher.appendTail(sb)
        return sb.toString().uppercase(Locale.US)
    }
}
