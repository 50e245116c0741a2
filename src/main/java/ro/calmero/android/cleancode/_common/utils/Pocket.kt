/*
 * Holds process-wide resource access so that code without a Context can fetch strings, plurals,
 * colours and drawables. init must run first. destroy clears both references, and until the next
 * init every getter throws IllegalStateException. Plain strings and plurals come from the
 * application resources, while Phrase templates, colours and drawables go through the context
 * returned by DarkThemeUtil.
 */
package ro.calmero.android.cleancode._common.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.squareup.phrase.Phrase

object Pocket {

    private var context : Context? = null
    /**
     * Public and mutable, so outside code can read or replace it directly.
     */
    var resources: Resources? = null

    fun init(appContext: Context) {
        context = DarkThemeUtil.contextWithDarkTheme(appContext)
        resources = appContext.applicationContext.resources
    }

    fun destroy() {
        resources = null
        context = null
    }

    fun getString(@StringRes identifier: Int): String {
        return resources?.getString(identifier) ?: throwException()
    }

    fun getQuantityString(@PluralsRes identifier: Int, quantity: Int, vararg formatArgs: Any): String {
        return resources?.getQuantityString(identifier, quantity, *formatArgs) ?: throwException()
    }

    /**
     * Each pair fills the template key named by first with second, and then the whole template is
     * formatted. Phrase fails at format time if a template key was left unset.
     */
    fun getString(@StringRes identifier: Int, vararg keyValues: Pair<String, String>): CharSequence {
        return context?.let {
            val phrase = Phrase.from(it, identifier)
            keyValues.forEach { pair -> phrase.put(pair.first, pair.second) }
            phrase.format()
        } ?: throwException()
    }

    @ColorInt
    fun getColor(@ColorRes identifier: Int): Int {
        val _context = context ?: throwException()
        return ContextCompat.getColor(_context, identifier)
    }

    fun getDrawable(@DrawableRes identifier: Int): Drawable {
        // A null drawable from ContextCompat ends in the same not-initialized exception.
        return context?.let {
            ContextCompat.getDrawable(it, identifier)
        } ?: throwException()
    }

    private fun throwException(): Nothing {
        throw IllegalStateException("Pocket has not been initialized with app context")
    }
}
