package ro.calmero.android.core.network

/**
 * The A/B test cookies the server hands out, kept as "name=value" entries.
 */
interface ABTestStore {
    fun getSaved(): Set<String>?
    fun store(activeCookiesString: String?, expiredCookiesString: String?): Set<String>
    fun getAsHeaderString(): String?
    fun getValue(key: String): String?
}
