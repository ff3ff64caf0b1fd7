package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CopyrightFormatter {
    fun buildCopyright(author: String, startYear: String, endYear: String? = null): String {
        // A null end year falls back to the device's current year.
        val currentYear = if (endYear == null) SimpleDateFormat("yyyy", Locale.US).format(Calendar.getInstance().time) else endYear

        return "© $startYear-$currentYear $author"
    }
}
