/*
 * Hilt module for the navigation gateway: requests for NavigationGatewayApi receive
 * NavigationGateway, and one Room database file is built from the application context.
 */
package ro.calmero.android.data_sdk.navigation

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal abstract class NavigationGatewayModule {
    /**
     * Binds needs no provider body; NavigationGateway's own Singleton scope keeps it to one
     * instance.
     */
    @Binds
    internal abstract fun bindNavigationGateway(impl: NavigationGateway): NavigationGatewayApi

    companion object {
        /**
         * One database per app. A schema version change with no migration starts from an empty
         * database.
         */
        @Singleton
        @Provides
        internal fun provideNavigationDatabase(
            @ApplicationContext context: Context,
        ): NavigationGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    NavigationGatewayDB::class.java,
                    "NAVIGATION_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
