/*
 * One stored story row; id is the primary key and position sets the read order.
 */
package ro.calmero.android.data_sdk.navigation.story.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "story_table")
data class StoryLocalEntity(
    @PrimaryKey val id: Int,
    val position: Int,
    val title: String,
    val imageUrl: String,
    val url: String,
)
