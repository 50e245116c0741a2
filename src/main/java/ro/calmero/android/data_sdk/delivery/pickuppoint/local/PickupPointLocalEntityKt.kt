/*
 * Holds the default singleRowId, 1, which Java callers reach through PickupPointLocalEntityKt.
 */
@file:JvmName("PickupPointLocalEntityKt")

package ro.calmero.android.data_sdk.delivery.pickuppoint.local

const val SINGLE_ROW_ID = 1
