/*
 * Kinds of TokenStore, as reported by TokenStore.getType.
 */
package ro.calmero.android.core.network

enum class TokenStoreType {
    Sapi,
    Jwt,
    CustomerId,
    RequestIdUa,
    Captcha,
}
