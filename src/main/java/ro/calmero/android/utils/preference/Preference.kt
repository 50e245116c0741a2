package ro.calmero.android.utils.preference

import android.content.SharedPreferences

/**
 * One typed value kept in SharedPreferences under key; defaultValue until something is stored.
 */
class Preference<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val adapter: Adapter<T>
) {

    /**
     * Reads and writes one type of value.
     */
    interface Adapter<T> {
        fun get(key: String, preferences: SharedPreferences, defaultValue: T): T
        fun set(key: String, value: T, editor: SharedPreferences.Editor)
    }

    fun get(): T? = adapter.get(key, preferences, defaultValue)

    /**
     * null removes the stored value, so reads give the default again.
     */
    fun set(value: T?) {
        preferences.edit().apply {
            if (value == null) remove(key) else adapter.set(key, value, this)
        }.apply()
    }
}
