/*
 * Persists A/B test cookies in SharedPreferences as a set of "name=value" strings. store merges
 * the saved entries with the newly active ones and drops every name listed as expired. It then
 * writes the result back and returns it. The getters reread the saved set on each call.
 */
package ro.calmero.android.cleancode._common.network

import android.content.SharedPreferences
import ro.calmero.android.cleancode._common.extensions.transformToMap
import ro.calmero.android.core.network.ABTestStore

class ABTestStoreImpl(private val sharedPref: SharedPreferences): ABTestStore {

    companion object {
        const val cookieSeparator = ";"
        private const val key = "keyABTestFromServerKey"
        const val valueSeparator = "="
    }

    override fun getSaved(): Set<String>? =
        sharedPref.getStringSet(key, mutableSetOf())?: setOf()

    override fun store(activeCookiesString: String?, expiredCookiesString: String?): Set<String> {
        val savedExtended = getSaved().transformToMap(separator = valueSeparator)

        val expiredExtended = expiredCookiesString?.split(cookieSeparator)?.toSet().transformToMap(separator = valueSeparator)
        val newExtended = activeCookiesString?.split(cookieSeparator)?.toSet().transformToMap(separator = valueSeparator)

        // Map addition lets an active value replace a saved one with the same name. Expired names
        // are removed after the merge, so they win even when also active. For example, saved {a=1,
        // b=2}, active "b=3;c=4" and expired "a=0" give {b=3, c=4}.
        val allExtended = (savedExtended + newExtended).toMutableMap().apply {
            keys.removeAll(expiredExtended.keys)
        }

        val result = allExtended.entries.map { "${it.key}${valueSeparator}${it.value}" }.toSet()

        saveLocally(result)

        return result
    }

    /**
     * The header joins entries with the same ";" separator that store splits on.
     */
    override fun getAsHeaderString(): String? =
        getSaved()?.joinToString(cookieSeparator)

    override fun getValue(key: String): String? =
        getSaved().transformToMap(valueSeparator)[key]

    private fun saveLocally(toSave: Set<String>) {
        sharedPref.edit().apply {
            putStringSet(key, toSave)
            apply()
        }
    }
}
