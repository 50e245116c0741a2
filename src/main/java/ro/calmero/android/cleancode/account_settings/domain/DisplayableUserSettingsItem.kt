package ro.calmero.android.cleancode.account_settings.domain

/**
 * A row of the account settings list.
 */
interface DisplayableUserSettingsItem
