/*
 * Provides one shared pickup point list, which is always empty.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.local

data object PickupPointLocalEntityData {
    val pickupPoints: List<PickupPointLocalEntity> = emptyList()
}
