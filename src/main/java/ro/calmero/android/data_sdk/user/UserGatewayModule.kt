/*
 * Dagger module that binds UserGatewayApi to UserGateway and provides the user Room database.
 */
package ro.calmero.android.data_sdk.user

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
abstract class UserGatewayModule {

    @Binds
    internal abstract fun bindUserGateway(gateway: UserGateway): UserGatewayApi

    companion object {
        @Singleton
        @Provides
        internal fun provideUserDatabase(
            @ApplicationContext context: Context,
        ): UserGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    UserGatewayDB::class.java,
                    "USER_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
