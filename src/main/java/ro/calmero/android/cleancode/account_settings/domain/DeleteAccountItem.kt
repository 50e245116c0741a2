/*
 * Delete-account row: a single object that carries no data.
 */
package ro.calmero.android.cleancode.account_settings.domain

data object DeleteAccountItem : DisplayableUserSettingsItem
