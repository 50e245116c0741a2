/*
 * Wraps SimpleDateFormat so that each space-separated word of the formatted output is passed
 * through Strings.capitalize.
 */
package ro.calmero.android.cleancode.delivery_v2._estimation.util

import ro.calmero.android.utils.Strings
import java.text.FieldPosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Capitalizes every space-separated word of the formatted date.
class CapitalizeDateFormat(template: String, locale: Locale) : SimpleDateFormat(template, locale) {

    override fun format(date: Date, toAppendTo: StringBuffer, pos: FieldPosition): StringBuffer {
        val buffer = super.format(date, toAppendTo, pos)
        val s = buffer.split(" ").joinToString(" ") { Strings.capitalize(it) }
        // A new buffer is returned, so the passed toAppendTo keeps the uncapitalized text, and any
        // text it already held gets capitalized too.
        return StringBuffer(s)
    }
}
