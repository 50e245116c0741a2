/*
 * Lets a Preference hold a Boolean through SharedPreferences' boolean getter and putter.
 */
package ro.calmero.android.utils.preference.adapter

import android.content.SharedPreferences
import ro.calmero.android.utils.preference.Preference

object BooleanAdapter : Preference.Adapter<Boolean> {
    override fun get(key: String, preferences: SharedPreferences, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * Only writes into the editor; Preference.set calls apply() on it.
     */
    override fun set(key: String, value: Boolean, editor: SharedPreferences.Editor) {
        editor.putBoolean(key, value)
    }
}
