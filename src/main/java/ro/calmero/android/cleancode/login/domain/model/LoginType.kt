package ro.calmero.android.cleancode.login.domain.model

/**
 * The sign-in that brought the user to the MFA screens.
 */
enum class LoginType {
    Regular,
    SocialLogin,
    SocialRegister,
    OptIn,
    PhoneValidation
}
