package ro.calmero.android.cleancode._common.permission

import android.content.SharedPreferences
import androidx.core.content.edit
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter

/**
 * Class for managing persisted information regarding location permission requests and activation.
 *
 * Methods of this class:
 *   - incrementLocationRequestCountAndGet - increments the number of times the permission was asked
 *      > used in: shouldRequestLocationPermission
 *
 *   - incrementLocationActivationRequestCountAndGet - increments the number of times the activation was asked
 *      > used in: shouldRequestLocationActivation
 *
 *   - shouldRequestLocationPermission - allows asking for the permission if incrementLocationRequestCountAndGet() == 0
 *
 *   - shouldRequestLocationActivation - allows asking for the activation if incrementLocationActivationRequestCountAndGet() == 0
 *
 *   - has (get) hasUserDeniedLocationForever - reads Boolean value saved in preferences
 *
 *   - set hasUserDeniedLocationForever - sets Boolean value in preferences
 *
 *   - has (get) hasPermissionNeverBeenAsked - true if currentLocationRequestCount == -1
 *
 * @property sharedPreferences       repository
 * @param remoteConfigAdapter        used to read the count limit
 */

class EmagPermission(
    private val sharedPreferences: SharedPreferences,
    remoteConfigAdapter: RemoteConfigAdapter
) {

    companion object {
        // counters
        private const val sharedPrefKeyLocationRequestCount = "sharedPrefKeyLocationRequestCount"
        private const val sharedPrefKeyLocationActivationRequestCount =
            "sharedPrefKeyLocationActivationRequestCount"

        // booleans
        private const val sharedPrefKeyHasUserDeniedLocationForever =
            "sharedPrefKeyHasUserDeniedLocationForever"
    }

    private var currentLocationRequestCount: Int
    private var currentLocationActivationRequestCount: Int
    private val productViewCountLimit: Int

    init {
        this.currentLocationRequestCount = sharedPreferences.getInt(
            sharedPrefKeyLocationRequestCount, -1
        )

        this.currentLocationActivationRequestCount = sharedPreferences.getInt(
            sharedPrefKeyLocationActivationRequestCount, -1
        )

        // Read once at construction and truncated from Long to Int, so later remote config changes
        // are not seen by this instance. The same limit drives both counters.
        this.productViewCountLimit =
            remoteConfigAdapter.getLong("product_view_limit_for_location_permission_request").toInt()
                .let { if (it == 0) 1 else it }
    }

    // increments the number of times the permission was asked and returns the incremented value
    private fun incrementLocationRequestCountAndGet(): Int {
        // Advances a counter that cycles through 0..productViewCountLimit-1 and persists it. For
        // example, with a limit of 3, a fresh install goes -1 → 0, then 1, 2, 0, so the first call
        // and every third call after it land on 0. A configured limit of 0 is treated as 1, and a
        // limit of 1 gives 0 on every call.
        this.currentLocationRequestCount = (this.currentLocationRequestCount + 1) % productViewCountLimit
        sharedPreferences.edit { putInt(sharedPrefKeyLocationRequestCount, this@EmagPermission.currentLocationRequestCount) }
        return this.currentLocationRequestCount
    }

    // increments the number of times the permissionActivation was asked and returns the incremented value
    private fun incrementLocationActivationRequestCountAndGet(): Int {
        // This counter is kept separately from the permission counter but cycles with the same
        // limit.
        this.currentLocationActivationRequestCount =
                (this.currentLocationActivationRequestCount + 1) % productViewCountLimit
        sharedPreferences.edit {
            putInt(
                sharedPrefKeyLocationActivationRequestCount,
                this@EmagPermission.currentLocationActivationRequestCount
            )
        }
        return this.currentLocationActivationRequestCount
    }

    // store a boolean to see if user has denied permission forever
    fun setHasUserDeniedLocationForever(value: Boolean) {
        sharedPreferences.edit { putBoolean(sharedPrefKeyHasUserDeniedLocationForever, value) }
    }

    fun getHasUserDeniedLocationForever() = sharedPreferences.getBoolean(
        sharedPrefKeyHasUserDeniedLocationForever, false
    )

    /**
     * Every call advances and persists the counter, so call this once per product view. A second
     * call in the same view would shift the cycle.
     */
    fun getShouldRequestLocationPermission(): Boolean =
        incrementLocationRequestCountAndGet() == 0

    fun getShouldRequestLocationActivation(): Boolean =
        incrementLocationActivationRequestCountAndGet() == 0

    /**
     * True only until the first getShouldRequestLocationPermission call, because later values stay
     * at 0 or above. The value is persisted, so it survives restarts.
     */
    fun getHasPermissionNeverBeenAsked(): Boolean = currentLocationRequestCount == -1
}
