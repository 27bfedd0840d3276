package co.th.udrinkidrive.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the timestamps the app and its server write: "2026-12-16T18:30:00.000+0700" or the same in UTC with "Z".
 */
object MyTimeUtils {
    fun convertTimeStamp(text: String?): Date? = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").firstNotNullOfOrNull { pattern ->
        text?.let { runCatching { SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it) }.getOrNull() }
    }
}
