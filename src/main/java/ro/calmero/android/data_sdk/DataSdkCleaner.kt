package ro.calmero.android.data_sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Clears what the data modules keep for the user, for example on logout, in the given scope.
 */
interface DataSdkCleaner {
    fun cleanup(scope: CoroutineScope)
}
