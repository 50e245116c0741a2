/*
 * Carries an optional promo badge image URL, which is null unless given.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class NearestPickupPointDataExtraInfo(
    val promoBadgeImageUrl: String? = null
) : Serializable
