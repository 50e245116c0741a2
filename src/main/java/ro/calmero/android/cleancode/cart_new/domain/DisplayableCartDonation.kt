/*
 * Builds the cart's donation row from CartDonationEntity. create merges the selected sum into the
 * offered sums, marks it as selected, and copies the icon, title and info message unchanged.
 */
package ro.calmero.android.cleancode.cart_new.domain

import ro.calmero.android.cleancode.cart.data.model.CartDonationEntity
import ro.calmero.android.cleancode.cart_new.domain.model.DonationItemDomainModel

/**
 * The cart's donation row: the cause and the sums to choose from, a sum the user typed included.
 */
data class DisplayableCartDonation(
    val donation: List<DonationItemDomainModel>,
    val icon: String? = null,
    val title: String? = null,
    val infoMessage: String? = null
) : CartDisplayableItem {
    companion object {
        fun create(entity: CartDonationEntity, currency: String?): DisplayableCartDonation {
            // The selected sum is appended only when it is positive and not already offered. For
            // example, with values [5, 10], a selected 25 gives [5, 10, 25] with 25 marked, a
            // selected 10 gives [5, 10] with 10 marked, and 0 marks none. Null values count as an
            // empty list.
            val values = entity.values.orEmpty().let { if (entity.selectedValue > 0 && entity.selectedValue !in it) it + entity.selectedValue else it }
            return DisplayableCartDonation(
                donation = values.map { DonationItemDomainModel(it, currency, it == entity.selectedValue) },
                icon = entity.icon,
                title = entity.title,
                infoMessage = entity.infoMessage
            )
        }
    }
}
