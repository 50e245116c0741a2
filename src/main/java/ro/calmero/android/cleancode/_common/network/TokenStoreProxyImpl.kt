/*
 * Wraps another TokenStore and forwards every call to it. After each store, it reports the
 * previous and new value to onTokenUpdated, unless the caller URL contains one of the exception
 * substrings.
 */
package ro.calmero.android.cleancode._common.network

import ro.calmero.android.core.network.TokenStore
import ro.calmero.android.core.network.TokenStoreType

internal class TokenStoreProxyImpl(
    private val realTokenStore: TokenStore,
    private val onTokenUpdated: (oldToken: String, newToken: String) -> Unit,
    private val processExceptionUrls: List<String> = listOf("login", "logout", "register")
) : TokenStore {
    override fun store(token: String?, callerUrl: String) {
        // Read before delegating, because afterwards read returns the new value.
        val oldToken = read()
        realTokenStore.store(token, callerUrl)
        var shouldIgnoreToken = false
        processExceptionUrls.forEach {
            if (shouldIgnoreToken.not() && callerUrl.contains(it)) {
                shouldIgnoreToken = true
            }
        }
        // The token is still saved for excluded URLs; only the callback is skipped.
        if (shouldIgnoreToken) return

        // A null token is reported as an empty string.
        token?.also {
            onTokenUpdated(oldToken, token)
        } ?: kotlin.run {
            onTokenUpdated(oldToken, "")
        }
    }

    override fun getKey(): String = realTokenStore.getKey()

    override fun shouldAddTokenOnRequests(): Boolean = realTokenStore.shouldAddTokenOnRequests()

    override fun getType(): TokenStoreType = realTokenStore.getType()

    override fun read(): String = realTokenStore.read()
}
