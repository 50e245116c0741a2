/*
 * Shows one general settings row: icon, title, coloured subtitle and an optional badge. The
 * Delegator inflates the layout and hands the click callback to each holder. bind fills every view
 * from the UserSettingItem and makes a row tap pass that same item back to the callback.
 */
package ro.calmero.android.cleancode.account_settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.account_settings.domain.UserSettingItem
import ro.calmero.android.databinding.ItemUserSettingBinding

class UserSettingsItemVH(
    private val binding: ItemUserSettingBinding,
    private val onActionClick: (UserSettingItem) -> Unit
) : LiveVH<UserSettingItem>(binding.root) {

    override fun bind(data: UserSettingItem, payloads: List<Any>?) {
        // With payloads present the row keeps its current views and its current click listener. A
        // full bind needs null or empty payloads.
        if (!payloads.isNullOrEmpty()) {
            return
        }
        binding.ivIcon.setImageResource(data.icon)
        binding.tvLabel.text = data.subtitle
        // subtitleColorRes is a colour resource id, not a colour value, so it is resolved through
        // the row's context before use.
        binding.tvLabel.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                data.subtitleColorRes
            )
        )
        binding.tvTitle.text = data.title
        // GONE rather than INVISIBLE, so a row without a badge leaves no empty space where the
        // badge would be.
        binding.ivBadge.visibility = if (data.hasBadge) View.VISIBLE else View.GONE
        // The listener captures this bind's item. Setting it on each full bind keeps a recycled
        // row from reporting the item it showed before.
        binding.root.setOnClickListener {
            onActionClick(data)
        }
    }

    class Delegator(private val onActionClick: (UserSettingItem) -> Unit) :
        VHDelegator<UserSettingItem>() {

        override fun create(parent: ViewGroup): UserSettingsItemVH = ItemUserSettingBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .run { UserSettingsItemVH(this, onActionClick) }

        override fun matchesViewType(item: Any): Boolean = item is UserSettingItem
    }
}
