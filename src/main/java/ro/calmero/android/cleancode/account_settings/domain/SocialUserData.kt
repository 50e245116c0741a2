package ro.calmero.android.cleancode.account_settings.domain

/**
 * The social accounts that sign in to this account.
 */
data class SocialUserData(
    val isFacebookLinkedAccount: Boolean,
    val isGoogleLinkedAccount: Boolean,
) : DisplayableUserSettingsItem
