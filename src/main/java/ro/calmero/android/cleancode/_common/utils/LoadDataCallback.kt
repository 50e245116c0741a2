/*
 * Receives loaded data, or the failure reason when none is available.
 */
package ro.calmero.android.cleancode._common.utils

interface LoadDataCallback<in T : Any> {
    fun onDataLoaded(data: T)
    fun onDataNotAvailable(failReason: Throwable?)
}
