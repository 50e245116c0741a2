package ro.calmero.android.data_sdk.favorites

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao

/**
 * Holds the cached keys of the favourite products.
 */
abstract class FavoritesGatewayDB : RoomDatabase() {
    abstract fun favoritesDao(): FavoritesDao
}
