/*
 * Room database holding the one wallet table. getDatabase checks the volatile instance once
 * outside the companion lock and once inside it, so callers racing on the first call still get a
 * single instance.
 */
package ro.calmero.android.cleancode.user_v2.data.source.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import ro.calmero.android.holders.EmagPay

/**
 * The wallet information kept on the device between screens.
 */
@Database(entities = [EmagPay::class], version = 1, exportSchema = false)
abstract class EmagPayDB : RoomDatabase() {
    abstract fun emagPayDao(): EmagPayDao

    companion object {
        @Volatile
        private var instance: EmagPayDB? = null

        fun getDatabase(context: Context): EmagPayDB = instance ?: synchronized(this) {
            // The application context avoids holding an Activity; a schema version change wipes
            // the table instead of migrating it.
            instance ?: Room.databaseBuilder(context.applicationContext, EmagPayDB::class.java, "emag_pay_database")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
