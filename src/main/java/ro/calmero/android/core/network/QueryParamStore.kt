/*
 * Contract for a string value under a fixed key that can be saved and read back.
 */
package ro.calmero.android.core.network

interface QueryParamStore {
    val key: String
    fun store(value: String)
    fun read(): String
}
