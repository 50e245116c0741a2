/*
 * Room queries for the stored notification settings table: read every row, insert a batch, and
 * delete every row.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationSettingsDao {

    /**
     * Rows come back in the order they had in the server's list, as saved in position.
     */
    @Query("SELECT * FROM notification_settings_table ORDER BY position")
    suspend fun getAllNotificationSettings(): List<NotificationSettingsLocalEntity>

    /**
     * An id that is already stored overwrites its row instead of failing.
     */
    @Insert(entity = NotificationSettingsLocalEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotificationSettings(items: List<NotificationSettingsLocalEntity>)

    @Query("DELETE FROM notification_settings_table")
    suspend fun deleteAllNotificationSettings()
}
