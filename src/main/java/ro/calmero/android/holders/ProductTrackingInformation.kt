package ro.calmero.android.holders

import java.io.Serializable

/**
 * Where a product was picked from: the list source and screen of the tap, and when it happened.
 */
data class ProductTrackingInformation(
    val productPNK: Int,
    val listSource: String,
    val addedToListTimestamp: Long,
    val screenInfo: String?
) : Serializable
