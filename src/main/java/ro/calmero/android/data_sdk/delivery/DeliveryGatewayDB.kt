/*
 * Room database base class with four DAO accessors for postal codes, localities, pickup points and
 * regions. All of that delivery location data is therefore reached through a single database
 * instance.
 */
package ro.calmero.android.data_sdk.delivery

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao
import ro.calmero.android.data_sdk.delivery.pickuppoint.local.PickupPointDao

abstract class DeliveryGatewayDB : RoomDatabase() {
    abstract fun postalCodeDao(): PostalCodeDao
    abstract fun localityDao(): LocalityDao
    abstract fun pickupPointDao(): PickupPointDao
    abstract fun regionDao(): RegionDao
}
