/*
 * Stand-in for core-ktx's CharSequence.toSpannableString (not in the core-ktx served here): the text as a
 * SpannableString, its spans kept.
 */
package androidx.core.text

import android.text.SpannableString

fun CharSequence.toSpannableString(): SpannableString = SpannableString(this)
