/*
 * Domain postal code, Serializable only. Server data maps with isFavorite false.
 */
package ro.calmero.android.data_sdk.delivery.location.domain

import java.io.Serializable

data class PostalCode(
    val id: Int = 0,
    val subName: String = "",
    val pickupPointsCount: Int = 0,
    val postalCodeValue: String = "",
    val isFavorite: Boolean = false,
) : Serializable
