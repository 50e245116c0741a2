/*
 * Shows a fixed footer text in the cards list, with links applied by setTextWithLinks from two
 * string resources. The nested Delegator builds holders from the companion layout and claims only
 * UserCardFooter items.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextWithLinks
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.UserCardFooter
import ro.calmero.android.databinding.ItemUserCardFooterBinding

class UserCardsListingFooterVH(view: View) : LiveVH<UserCardFooter>(view) {

    private val binding = ItemUserCardFooterBinding.bind(view)

    override fun bind(data: UserCardFooter, payloads: List<Any>) {
        // None of the UserCardFooter fields are read, so every footer row shows the same two
        // strings whatever item it is given.
        binding.tvContent.setTextWithLinks(R.string.label_checkout_save_card, R.string.add_card_footer_info)
    }

    class Delegator : VHDelegator<UserCardFooter>() {
        override fun create(parent: ViewGroup): UserCardsListingFooterVH {
            return UserCardsListingFooterVH(newView(parent, layout))
        }

        override fun matchesViewType(item: Any) = item is UserCardFooter
    }

    companion object {
        val layout = R.layout.item_user_card_footer
    }
}
