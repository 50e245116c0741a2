package ro.calmero.android.cleancode.cart.data.model

import com.google.gson.annotations.SerializedName

/**
 * One product of a batch add to cart, named by its part number key; with a package id, the pack it is added in; with
 * service ids, the services chosen with it; with an offer id, the offer (a resealed one, another seller's) it is bought in.
 */
data class ATCProductRequest(
    @SerializedName("part_number_key")
    val partnumberKey: String,
    @SerializedName("package_id")
    val packageId: String? = null,
    @SerializedName("service_ids")
    val serviceIds: List<Int>? = null,
    @SerializedName("offer_id")
    val offerId: Int? = null
)
