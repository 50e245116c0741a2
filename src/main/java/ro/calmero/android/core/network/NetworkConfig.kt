/*
 * Holds the settings a network layer is built from: token and query-parameter stores, fixed
 * headers and query parameters, screen-id and A/B-test sources, a cache directory, a base URL, and
 * a suspend provider for an integrity header pair. Builder collects each value from a lambda, and
 * build checks that every required one was set.
 */
package ro.calmero.android.core.network

import java.io.File
import kotlin.Pair

data class NetworkConfig(
    val tokenStores: List<TokenStore>,
    val genericHeaders: Map<String, String>,
    val genericQueryParams: Map<String, String>,
    val queryParamStores: List<QueryParamStore>,
    val screenIdProvider: ScreenIdProvider,
    val cacheDir: File,
    val baseUrl: String,
    val abTestStore: ABTestStore,
    val integrityHeaderProvider: suspend () -> Pair<String, String>
) {

    /**
     * Each setter runs its lambda at once and keeps the result, except integrityHeaderProvider,
     * which keeps the suspend lambda itself so it can be invoked later; calling a setter twice
     * keeps the last value.
     */
    class Builder {
        private var tokenStores: List<TokenStore>? = null
        /**
         * Headers, query parameters and query-param stores default to empty, so build accepts them
         * when they are never set.
         */
        private var genericHeaders: Map<String, String> = mapOf()
        private var genericQueryParams: Map<String, String> = mapOf()
        private var queryParamStores: List<QueryParamStore> = listOf()
        private var screenIdProvider: ScreenIdProvider? = null
        private var abTestStore: ABTestStore? = null
        private var cacheDir: File? = null
        private var baseUrl: String? = null
        private var integrityHeaderProvider: (suspend () -> Pair<String, String>)? = null

        fun tokenStores(lambda: () -> List<TokenStore>) {
            this.tokenStores = lambda.invoke()
        }

        fun genericHeaders(lambda: () -> Map<String, String>) {
            this.genericHeaders = lambda.invoke()
        }

        fun genericQueryParams(lambda: () -> Map<String, String>) {
            this.genericQueryParams = lambda.invoke()
        }

        fun queryParamStores(lambda: () -> List<QueryParamStore>) {
            this.queryParamStores = lambda.invoke()
        }

        fun screenIdProvider(lambda: () -> ScreenIdProvider) {
            this.screenIdProvider = lambda.invoke()
        }

        fun abTestStoreProvider(lambda: () -> ABTestStore) {
            this.abTestStore = lambda.invoke()
        }

        fun cacheDir(lambda: () -> File) {
            this.cacheDir = lambda.invoke()
        }

        fun baseUrl(lambda: () -> String) {
            this.baseUrl = lambda.invoke()
        }

        fun integrityHeaderProvider(lambda: suspend () -> Pair<String, String>) {
            this.integrityHeaderProvider = lambda
        }

        /**
         * Any required value left unset makes its not-null assertion throw, which build rethrows
         * as an IllegalArgumentException that names no field and drops the cause; for example, a
         * builder given everything but baseUrl fails here.
         */
        fun build() = try {
            NetworkConfig(
                tokenStores = tokenStores!!,
                genericHeaders = genericHeaders,
                genericQueryParams = genericQueryParams,
                queryParamStores = queryParamStores,
                screenIdProvider = screenIdProvider!!,
                cacheDir = cacheDir!!,
                baseUrl = baseUrl!!,
                abTestStore = abTestStore!!,
                integrityHeaderProvider = integrityHeaderProvider!!
            )
        } catch (e: Exception) {
            throw IllegalArgumentException("Params cannot be null")
        }
    }
}
