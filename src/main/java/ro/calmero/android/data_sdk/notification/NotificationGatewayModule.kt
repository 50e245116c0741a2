/*
 * Hilt module that makes NotificationGateway the NotificationGatewayApi implementation and
 * provides one NotificationGatewayDB, built with Room, for the whole app.
 */
package ro.calmero.android.data_sdk.notification

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal abstract class NotificationGatewayModule {
    /**
     * With Binds, Dagger injects NotificationGateway wherever NotificationGatewayApi is requested,
     * with no factory code of its own.
     */
    @Binds
    internal abstract fun bindNotificationGateway(impl: NotificationGateway): NotificationGatewayApi

    companion object {
        /**
         * One database per app. A schema version change with no migration starts from an empty
         * database.
         */
        @Singleton
        @Provides
        internal fun provideNotificationSettingsDataBase(
            @ApplicationContext context: Context,
        ): NotificationGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    NotificationGatewayDB::class.java,
                    "NOTIFICATION_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
