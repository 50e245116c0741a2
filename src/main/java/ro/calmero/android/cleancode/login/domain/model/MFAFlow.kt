package ro.calmero.android.cleancode.login.domain.model

/**
 * Which MFA screen sequence to run: confirm a login by code or by push, offer MFA or phone
 * validation after a login, or ask for the phone number a sign-up needs.
 */
enum class MFAFlow {
    CodeConfirmation,
    PushValidation,
    Recommend,
    PhoneValidation,
    PhoneValidationExternalLogin,
    RegisterPhoneValidation;

    companion object {
        @JvmStatic
        fun getDefault(): MFAFlow = CodeConfirmation
    }
}
