/*
 * Room database type whose only abstract member returns the story DAO.
 */
package ro.calmero.android.data_sdk.navigation

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao

abstract class NavigationGatewayDB : RoomDatabase() {
    abstract fun storyDao(): StoryDao
}
