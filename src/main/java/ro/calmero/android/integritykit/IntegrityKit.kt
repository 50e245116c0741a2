/*
 * Contract for warming up and fetching an app integrity token.
 */
package ro.calmero.android.integritykit

interface IntegrityKit {
    suspend fun warmup()
    suspend fun getToken(): String
}
