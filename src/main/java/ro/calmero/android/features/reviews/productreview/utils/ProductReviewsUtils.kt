/*
 * Formatting helpers for the review screens: ratings, colours, dates and user initials.
 */
package ro.calmero.android.features.reviews.productreview.utils

import androidx.compose.ui.graphics.Color
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import ro.calmero.android.data_sdk.product.productreviews.domain.ProductReviewsUser

@Suppress("NewApi")
fun Float?.dotFormat(): String {
    // Locale.US fixes the decimal separator to a dot, and "#.#" keeps at most one decimal, so 4.56
    // becomes "4.6" and 4.0 becomes "4".
    val format = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
    return this?.let { format.format(it) } ?: ""
}

fun String.asColor() = Color(android.graphics.Color.parseColor(this))

@Suppress("NewApi")
fun String?.toDisplayDate(): String {
    return try {
        // Expects ISO-8601 text with an offset and rewrites it as day.month.year; a null receiver
        // becomes an empty string, which fails to parse, and the catch then returns "".
        val orFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        val newFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        orFormat.parse(this.orEmpty())?.let { newFormat.format(it) } ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun ProductReviewsUser?.initials(): String {
    // Initials from the avatar take priority, and the name is used only when they are null.
    return this?.avatar?.initials ?: getUserInitials(this?.name.orEmpty())
}

/**
 * Takes the first character of up to two non-empty, space-separated words, so "Ana Maria Pop"
 * gives "AM" and a blank name gives "".
 */
private fun getUserInitials(userLabel: String): String {
    val parsedInitials =
        userLabel.split(" ")
            .filter { it.isNotEmpty() }
            .take(2)

    var initials = ""
    parsedInitials.forEach { part ->
        initials += part[0]
    }

    return initials
}
