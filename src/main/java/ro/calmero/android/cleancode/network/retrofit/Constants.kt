/*
 * Names the HTTP header through which request tokens are sent and received.
 */
package ro.calmero.android.cleancode.network.retrofit

object Constants {

    const val KEY_HEADER_TOKENS = "X-Tokens"
}
