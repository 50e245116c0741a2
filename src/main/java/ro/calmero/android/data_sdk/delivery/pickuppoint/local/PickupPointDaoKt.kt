/*
 * Exposes the pickup point table name as a top-level constant.
 */
@file:JvmName("PickupPointDaoKt")

package ro.calmero.android.data_sdk.delivery.pickuppoint.local

const val PICKUP_POINT_TABLE_NAME = "pickup_point_table"
