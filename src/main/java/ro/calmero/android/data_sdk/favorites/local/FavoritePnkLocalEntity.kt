package ro.calmero.android.data_sdk.favorites.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per favourite product key.
 */
@Entity(tableName = "favorite_pnk_table")
data class FavoritePnkLocalEntity(
    @PrimaryKey val pnk: String,
)
