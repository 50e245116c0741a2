package ro.calmero.android.cleancode._common.extensions

import android.graphics.Color
import java.util.Locale
import ro.calmero.android.holders.ARGB

/**
 * The colour as one Android colour int.
 */
fun ARGB.normalize(): Int = Color.argb(alpha, red, green, blue)

/**
 * 1 for true, 0 for false or missing.
 */
fun Boolean?.toInt(): Int = if (this == true) 1 else 0

/**
 * The form the API takes flags in: "1" or "0".
 */
fun Boolean?.toApiString(): String = toInt().toString()

fun Boolean?.toEnglishString(): String = if (this == true) "yes" else "no"

fun Boolean?.toNullableString(): String? = this?.toString()

fun Double?.isStrictlyPositive(): Boolean = this != null && this > 0.0

private const val EPSILON = 0.000001

/**
 * True when first exceeds second by more than rounding noise; a missing first does not.
 */
fun greaterThan(first: Double?, second: Double): Boolean = first != null && first - second > EPSILON

/**
 * The number with the given decimals and a dot separator, as the API reads it: 12.5 with 2 gives
 * "12.50".
 */
fun Double.formatWithDecimals(decimals: Int): String = String.format(Locale.US, "%.${decimals}f", this)
