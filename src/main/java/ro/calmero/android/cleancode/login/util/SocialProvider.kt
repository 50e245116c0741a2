package ro.calmero.android.cleancode.login.util

/**
 * The social accounts a user can sign in with; value is the name the server and tracking use.
 */
enum class SocialProvider(val value: String) {
    Facebook("facebook"),
    Google("google")
}
