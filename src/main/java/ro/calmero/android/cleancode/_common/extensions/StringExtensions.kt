package ro.calmero.android.cleancode._common.extensions

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import java.text.Normalizer
import java.util.Locale

fun CharSequence.getColored(color: Int): SpannableString =
    SpannableString(this).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/**
 * @param style a Typeface style such as Typeface.BOLD
 */
fun CharSequence.getStyled(style: Int): SpannableString =
    SpannableString(this).apply { setSpan(StyleSpan(style), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/**
 * Drops diacritics: "Bucureşti" gives "Bucuresti".
 */
fun String.unaccent(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")

fun String?.takeLastSplitValue(divider: String): String = this?.split(divider)?.last().orEmpty()

fun String.parseColorSafely(defaultColor: Int): Int =
    try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        defaultColor
    } catch (e: StringIndexOutOfBoundsException) {
        defaultColor
    }

/**
 * This text, or other when it is null or blank.
 */
fun String?.or(other: String): String = if (isNullOrBlank()) other else this

fun String.capitalize(locale: Locale): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

/**
 * True when the link is a document to save (a PDF) rather than a page to open.
 */
fun String.isDownloadable(): Boolean = substringBefore('?').substringBefore('#').endsWith(".pdf", ignoreCase = true)
