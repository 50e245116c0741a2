/*
 * Told by EmagUseCaseCallback when a connection is lost or weak.
 */
package ro.calmero.android.cleancode._common.utils

interface NetworkErrorsCallback {
    fun onNetworkNotAvailable()
    fun onWeakConnection(message: String)
}
