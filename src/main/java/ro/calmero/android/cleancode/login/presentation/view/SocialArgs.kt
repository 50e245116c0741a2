package ro.calmero.android.cleancode.login.presentation.view

import android.os.Bundle
import java.io.Serializable

/**
 * What the social account screens need: the provider and its token, the email if known, the
 * tracking ref, whether to end on My Account, and whether the user typed the email in.
 */
data class SocialArgs(
    val socialProvider: String,
    val authToken: String,
    val email: String?,
    val ref: String?,
    val shouldRedirectToMyAccount: Boolean,
    val hasManuallyCheckedForEmail: Boolean
) : Serializable {

    fun toBundle(): Bundle = Bundle().apply {
        putString(KEY_SOCIAL_PROVIDER, socialProvider)
        putString(KEY_AUTH_TOKEN, authToken)
        putString(KEY_EMAIL, email)
        putString(KEY_REF, ref)
        putBoolean(KEY_REDIRECT_TO_MY_ACCOUNT, shouldRedirectToMyAccount)
        putBoolean(KEY_MANUALLY_CHECKED_EMAIL, hasManuallyCheckedForEmail)
    }

    companion object {
        private const val serialVersionUID: Long = 1L
        private const val KEY_SOCIAL_PROVIDER = "socialProvider"
        private const val KEY_AUTH_TOKEN = "authToken"
        private const val KEY_EMAIL = "email"
        private const val KEY_REF = "ref"
        private const val KEY_REDIRECT_TO_MY_ACCOUNT = "shouldRedirectToMyAccount"
        private const val KEY_MANUALLY_CHECKED_EMAIL = "hasManuallyCheckedForEmail"

        /**
         * Provider and token are required: without them there is nothing to sign in with.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): SocialArgs {
            val provider = requireNotNull(bundle?.getString(KEY_SOCIAL_PROVIDER)) { "Argument \"$KEY_SOCIAL_PROVIDER\" is missing" }
            val token = requireNotNull(bundle?.getString(KEY_AUTH_TOKEN)) { "Argument \"$KEY_AUTH_TOKEN\" is missing" }
            return SocialArgs(
                provider,
                token,
                bundle?.getString(KEY_EMAIL),
                bundle?.getString(KEY_REF),
                bundle?.getBoolean(KEY_REDIRECT_TO_MY_ACCOUNT) ?: false,
                bundle?.getBoolean(KEY_MANUALLY_CHECKED_EMAIL) ?: false
            )
        }
    }
}
