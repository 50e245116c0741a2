/*
 * Holds single string header values for network requests, each in a lazily built singleton from
 * the companion object with its own shared-preferences key and header name. Because the
 * constructor is private, those accessors are the only way to obtain instances. Construction loads
 * the persisted value into an in-memory copy, first removing it from preferences when an attached
 * CacheDurationValidator reports it invalid. store writes both the memory copy and preferences,
 * while read serves only the memory copy.
 */
package ro.calmero.android.cleancode._common.network

import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import ro.calmero.android.cleancode._common.cache.CacheDurationValidator
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.core.network.TokenStore
import ro.calmero.android.core.network.TokenStoreType

internal class TokenStoreImpl private constructor(
    private val sharedPrefKey: String,
    private val headerKey: String,
    private val sharedPref: SharedPreferences,
    private val shouldAddTokenOnRequests: Boolean = true,
    private val cacheDurationValidator: CacheDurationValidator? = null,
    private val tokenType: TokenStoreType
) : TokenStore {
    /**
     * Source for read: filled from preferences at construction and replaced on every store, so
     * read never goes back to preferences afterwards.
     */
    private var inMemoryToken: String? = null

    companion object {
        private val sharedPrefKeySapiToken = "keySharedPrefToken"
        private val sharedPrefKeyJWTToken = "keySharedPrefTokenJWT"
        private val sharedPrefKeyCustomerId = "sharedPrefKeyCustomerId"
        private val sharedPrefKeyRequestIdUa = "sharedPrefKeyRequestIdUa"
        private val sharedPrefKeyCaptcha = "sharedPrefKeyCaptcha"

        private val HEADER_SAPI_TOKEN = "X-Tokens"
        private val HEADER_JWT_TOKEN = "X-Auth-Token"
        private val HEADER_REQUEST_ID_UA = "X-Request-Id-Ua"
        private val HEADER_CUSTOMER_ID = "X-Customer-Id"
        private val HEADER_CAPTCHA_TOKEN = "X-Aws-Waf-Token"

        private val sapiToken: TokenStore by lazy {
            TokenStoreImpl(
                sharedPrefKeySapiToken,
                HEADER_SAPI_TOKEN,
                Injection.provideSharedPreferences(),
                tokenType = TokenStoreType.Sapi
            )
        }
        private val jwtToken: TokenStore by lazy {
            TokenStoreImpl(
                sharedPrefKeyJWTToken,
                HEADER_JWT_TOKEN,
                Injection.provideSharedPreferences(),
                tokenType = TokenStoreType.Jwt
            )
        }
        fun getSapiTokenInstance(): TokenStore = sapiToken

        fun getJwtTokenInstance(): TokenStore = jwtToken

        val customerIdTokenInstance: TokenStore by lazy {
            TokenStoreImpl(
                sharedPrefKeyCustomerId,
                HEADER_CUSTOMER_ID,
                Injection.provideSharedPreferences(),
                tokenType = TokenStoreType.CustomerId
            )
        }
        /**
         * The only instance built with shouldAddTokenOnRequests false; the others keep or pass
         * true.
         */
        val requestIdUaInstance: TokenStore by lazy {
            TokenStoreImpl(
                sharedPrefKeyRequestIdUa,
                HEADER_REQUEST_ID_UA,
                Injection.provideSharedPreferences(),
                shouldAddTokenOnRequests = false,
                tokenType = TokenStoreType.RequestIdUa
            )
        }

        /**
         * The only instance with a validator, configured for one hour, so it alone can have its
         * persisted value dropped at construction.
         */
        val captchaTokenStoreInstance: TokenStore by lazy {
            TokenStoreImpl(
                sharedPrefKeyCaptcha,
                HEADER_CAPTCHA_TOKEN,
                Injection.provideSharedPreferences(),
                shouldAddTokenOnRequests = true,
                cacheDurationValidator = CacheDurationValidator(
                    "aws_token_validator",
                    cacheDuration = 1,
                    cacheTimeUnit = TimeUnit.HOURS
                ),
                tokenType = TokenStoreType.Captcha
            )
        }

    }

    init {
        val shouldRemoveToken: Boolean = cacheDurationValidator?.let {
            !it.isValid()
        } ?: false

        if (shouldRemoveToken) {
            sharedPref.editApply {
                remove(sharedPrefKey)
            }
        }
        // Falls back to the empty default when the key is absent, which includes the case right
        // after the removal above.
        inMemoryToken = sharedPref.getString(sharedPrefKey, "")
    }

    override fun store(token: String?, callerUrl: String) {
        // refresh runs on every store, before saving, so the isValid check at the next
        // construction relates to the latest stored value; stores without a validator skip it.
        cacheDurationValidator?.refresh()
        inMemoryToken = token
        sharedPref.editApply {
            putString(sharedPrefKey, token)
        }
    }

    override fun read(): String {
        // A null kept in memory after store(null) reaches callers as an empty string.
        return inMemoryToken ?: ""
    }

    override fun getKey(): String = headerKey

    override fun shouldAddTokenOnRequests(): Boolean = shouldAddTokenOnRequests

    override fun getType(): TokenStoreType = tokenType
}
