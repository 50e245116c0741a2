package ro.calmero.android.cleancode.product.data.model

import java.io.Serializable
import ro.calmero.android.holders.Price

/**
 * One gift product of an offer as a listing card shows it: its picture, name, value and part number key, masked while
 * the gift is for adults only and the user has not confirmed their age.
 */
data class GiftItemModel(
    val iconUrl: String?,
    val name: String?,
    val price: Price?,
    val displayAdultMask: Boolean,
    val pnk: String?
) : Serializable
