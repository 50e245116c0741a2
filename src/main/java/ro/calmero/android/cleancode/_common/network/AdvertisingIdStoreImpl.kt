/*
 * Reads and writes one advertising ID string under a SharedPreferences key given to the
 * constructor. The companion lazily builds a shared instance from the injected preferences and a
 * fixed key.
 */
package ro.calmero.android.cleancode._common.network

import android.content.SharedPreferences
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.criteo.AdvertisingIdStore

class AdvertisingIdStoreImpl(
    private val sharedPrefKey: String,
    private val sharedPref: SharedPreferences
) : AdvertisingIdStore {

    companion object {
        private const val sharedPrefKeyGAID = "keySharedPrefAdvertisingId"

        val advertisingIdStore: AdvertisingIdStore by lazy {
            val sharedPref = Injection.provideSharedPreferences()
            val sharedPrefKey = sharedPrefKeyGAID
            AdvertisingIdStoreImpl(sharedPrefKey, sharedPref)
        }
    }

    override fun read(): String? {
        // Before any store, this returns the default argument rather than null.
        return sharedPref.getString(sharedPrefKey, "")
    }

    override fun store(advertisingId: String) {
        sharedPref.edit().run {
            putString(sharedPrefKey, advertisingId)
            // apply commits asynchronously, but a read right after it still sees the new value
            // from the in-memory preferences.
            apply()
        }
    }
}
