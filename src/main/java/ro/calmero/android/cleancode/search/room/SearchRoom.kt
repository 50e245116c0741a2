/*
 * A single process-wide Room database for past searches, built lazily on the first request.
 */
package ro.calmero.android.cleancode.search.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ro.calmero.android.cleancode.search.data.model.SearchSuggestionsEntity

/**
 * The user's past searches, on the device.
 */
@Database(entities = [SearchSuggestionsEntity::class], version = 1, exportSchema = false)
abstract class SearchRoom : RoomDatabase() {
    abstract fun searchDao(): SearchDao

    companion object {
        @Volatile
        private var instance: SearchRoom? = null

        /**
         * The volatile field is checked once without the lock and again inside it, so concurrent
         * first calls build only one database.
         */
        fun getDatabase(context: Context): SearchRoom = instance ?: synchronized(this) {
            // With no migrations supplied, a schema version change drops the table and erases past
            // searches.
            instance ?: Room.databaseBuilder(context.applicationContext, SearchRoom::class.java, "search_database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
