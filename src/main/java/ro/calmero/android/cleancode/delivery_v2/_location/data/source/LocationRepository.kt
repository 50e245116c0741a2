/*
 * Keeps the favourite delivery locality, region and postal code in SharedPreferences as Gson JSON
 * strings, one key each. Every operation is deferred, so nothing is read or written until the
 * returned Single or Completable is subscribed. A read rebuilds a Location from whichever keys are
 * present.
 */
package ro.calmero.android.cleancode.delivery_v2._location.data.source

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Locality
import ro.calmero.android.cleancode.delivery_v2._location.data.model.PostalCode
import ro.calmero.android.cleancode.delivery_v2._location.data.model.Region
import ro.calmero.android.cleancode.delivery_v2._location.domain.model.Location

/**
 * The favourite locality, region and postal code are kept on the device, one of each; a null clears it.
 */
class LocationRepository(private val preferences: SharedPreferences, private val gson: Gson = Gson()) : LocationDataSource {

    /**
     * The postal code is stored but not read back here. Coordinates stay null, and the source is
     * marked LOCAL.
     */
    override fun getFavLocation(): Single<DataSourceResponse<Location>> = Single.fromCallable {
        DataSourceResponse(Location(read(KEY_LOCALITY, Locality::class.java), read(KEY_REGION, Region::class.java)),
            DataSourceResponse.DataSourceType.LOCAL)
    }

    /**
     * Both keys are written, so a null argument clears its key. For example, passing only a
     * locality removes a saved region.
     */
    override fun setFavLocation(locality: Locality?, region: Region?): Completable = Completable.fromAction {
        write(KEY_LOCALITY, locality)
        write(KEY_REGION, region)
    }

    override fun setFavRegion(region: Region?): Completable = Completable.fromAction { write(KEY_REGION, region) }

    override fun setFavPostalCode(postalCode: PostalCode?): Completable =
        Completable.fromAction { write(KEY_POSTAL_CODE, postalCode) }

    /**
     * Removes all three keys in one edit.
     */
    override fun clear(): Completable = Completable.fromAction {
        preferences.edit().remove(KEY_LOCALITY).remove(KEY_REGION).remove(KEY_POSTAL_CODE).apply()
    }

    /**
     * A missing key gives null without calling Gson.
     */
    private fun <T> read(key: String, type: Class<T>): T? = preferences.getString(key, null)?.let { gson.fromJson(it, type) }

    private fun write(key: String, value: Any?) {
        // Under SharedPreferences rules, putString with null removes the key, which is how a null
        // value clears it. apply updates memory at once and writes to disk later.
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).apply()
    }

    companion object {
        private const val KEY_LOCALITY = "fav_delivery_locality"
        private const val KEY_REGION = "fav_delivery_region"
        private const val KEY_POSTAL_CODE = "fav_delivery_postal_code"
    }
}
