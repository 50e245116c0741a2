/*
 * Looks up a drawable through ContextCompat, for callers that pass a Context as an argument rather
 * than extending it.
 */
package ro.calmero.android.cleancode._common.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun getDrawableCompat(context: Context, @DrawableRes drawable: Int): Drawable? =
    ContextCompat.getDrawable(context, drawable)
