/*
 * Fills an empty-state row in the cards list with an icon, a title and a subtitle taken from a
 * UserCardEmptyStateInfoItem. The nested Delegator builds holders from the layout kept in the
 * companion object and claims only items that are UserCardEmptyStateInfoItem instances.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.UserCardEmptyStateInfoItem
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.UserCardFooter
import ro.calmero.android.databinding.ItemUserCardEmptyStateInfoBinding

class UserCardsEmptyStateInfoVH(view: View) : LiveVH<UserCardEmptyStateInfoItem>(view) {

    private val binding = ItemUserCardEmptyStateInfoBinding.bind(view)

    override fun bind(data: UserCardEmptyStateInfoItem, payloads: List<Any>) {
        binding.apply {
            // The icon is passed as a drawable resource id. Each bind sets all three views, so a
            // reused row keeps nothing from the item it showed before.
            ivIcon.setImageResource(data.icon)
            tvTitle.setText(data.title)
            tvSubTitle.setText(data.subtitle)
        }
    }

    class Delegator : VHDelegator<UserCardFooter>() {
        override fun create(parent: ViewGroup): UserCardsEmptyStateInfoVH {
            return UserCardsEmptyStateInfoVH(newView(parent, layout))
        }

        override fun matchesViewType(item: Any) = item is UserCardEmptyStateInfoItem
    }

    companion object {
        val layout = R.layout.item_user_card_empty_state_info
    }
}
