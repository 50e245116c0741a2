/*
 * Pairs an order id with its pickup point as a Parcelable, so both travel together in a Bundle.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ro.calmero.android.holders.PickupPoint

@Parcelize
data class ShowroomDeliveryInfo(val orderId: String, val pickUpPoint: PickupPoint) : Parcelable
