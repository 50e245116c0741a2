/*
 * Internal contract that IntegrityKitImpl delegates warmup and token fetches to.
 */
package ro.calmero.android.integritykit.internal

interface IntegrityTokenProvider {
    suspend fun warmup()
    suspend fun getToken(): String
}
