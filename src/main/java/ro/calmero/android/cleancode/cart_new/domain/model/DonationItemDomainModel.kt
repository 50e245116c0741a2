package ro.calmero.android.cleancode.cart_new.domain.model

/** One sum the user can donate with the order, and whether it is the one added. */
data class DonationItemDomainModel(
    val value: Int,
    val currency: String?,
    val isSelected: Boolean
)
