/*
 * Tells DiffUtil how to match and compare old and new settings rows. Ordinary items rely on their
 * own equals for both checks. SocialUserData gets a special case so its single row is kept and
 * refreshed in place.
 */
package ro.calmero.android.cleancode.account_settings.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.account_settings.domain.DisplayableUserSettingsItem
import ro.calmero.android.cleancode.account_settings.domain.SocialUserData

class UserSettingsAdapterDiffUtils {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<DisplayableUserSettingsItem>() {
            override fun areItemsTheSame(
                oldItem: DisplayableUserSettingsItem,
                newItem: DisplayableUserSettingsItem
            ): Boolean {
                // Any two SocialUserData count as the same row, so new link flags update the
                // existing row instead of removing and inserting it.
                return if (oldItem is SocialUserData && newItem is SocialUserData) {
                    true
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(
                oldItem: DisplayableUserSettingsItem,
                newItem: DisplayableUserSettingsItem
            ): Boolean {
                // Contents are always reported as changed, so the social row is rebound on every
                // diff even when both flags are equal.
                return if (oldItem is SocialUserData && newItem is SocialUserData) {
                    false
                } else {
                    oldItem == newItem
                }
            }

        }
    }
}
