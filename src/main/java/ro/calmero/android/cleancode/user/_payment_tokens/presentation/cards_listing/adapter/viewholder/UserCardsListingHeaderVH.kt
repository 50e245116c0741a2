/*
 * Shows a header line in the cards list, using the text carried by a UserCardHeader. The nested
 * Delegator builds holders from the layout kept in the companion object and claims only items that
 * are UserCardHeader instances.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.UserCardHeader
import ro.calmero.android.databinding.ItemUserCardHeaderBinding

class UserCardsListingHeaderVH(view: View) : LiveVH<UserCardHeader>(view) {

    private val binding = ItemUserCardHeaderBinding.bind(view)

    override fun bind(data: UserCardHeader, payloads: List<Any>) {
        // The text is set on every bind, so a reused holder shows the current header and not the
        // one it showed before.
        binding.tvContent.setTextAndVisibility(data.text)
    }

    class Delegator : VHDelegator<UserCardHeader>() {
        override fun create(parent: ViewGroup): UserCardsListingHeaderVH {
            return UserCardsListingHeaderVH(newView(parent, layout))
        }

        override fun matchesViewType(item: Any) = item is UserCardHeader
    }

    companion object {
        val layout = R.layout.item_user_card_header
    }
}
