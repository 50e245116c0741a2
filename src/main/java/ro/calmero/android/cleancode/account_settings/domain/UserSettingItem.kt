/*
 * Settings row whose icon and subtitle colour are resource ids; the badge is off unless it is
 * asked for.
 */
package ro.calmero.android.cleancode.account_settings.domain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class UserSettingItem(
    @DrawableRes val icon: Int,
    val title: String,
    val subtitle: String,
    @ColorRes val subtitleColorRes: Int,
    val hasBadge: Boolean = false,
) : DisplayableUserSettingsItem
