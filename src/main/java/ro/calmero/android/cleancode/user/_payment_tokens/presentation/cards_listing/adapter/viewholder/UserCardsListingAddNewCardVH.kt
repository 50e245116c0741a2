/*
 * Shows an add-new-card button as a list row and forwards its clicks to an optional callback. The
 * click listener is attached once, when the holder is created, and bind does nothing because the
 * row takes no data from UserCardEmptyStateAdd. The nested Delegator passes its callback to each
 * holder it builds from the companion layout.
 */
package ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.user._payment_tokens.presentation.cards_listing.domain.UserCardEmptyStateAdd
import ro.calmero.android.databinding.ItemUserCardAddNewCardBinding

class UserCardsListingAddNewCardVH(
    view: View,
    private val onAddNewCardClick: (() -> Unit)? = null
) : LiveVH<UserCardEmptyStateAdd>(view) {

    private val binding = ItemUserCardAddNewCardBinding.bind(view)

    init {
        binding.btnAddNewCard.setOnClickListener {
            // When no callback was given, the click is ignored.
            onAddNewCardClick?.invoke()
        }
    }

    override fun bind(data: UserCardEmptyStateAdd, payloads: List<Any>) = Unit

    class Delegator(
        private val onAddNewCardClick: (() -> Unit)? = null
    ) : VHDelegator<UserCardEmptyStateAdd>() {
        override fun create(parent: ViewGroup): UserCardsListingAddNewCardVH {
            return UserCardsListingAddNewCardVH(newView(parent, layout), onAddNewCardClick)
        }

        override fun matchesViewType(item: Any) = item is UserCardEmptyStateAdd
    }

    companion object {
        val layout = R.layout.item_user_card_add_new_card
    }
}
