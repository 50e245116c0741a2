package ro.calmero.android.data_sdk.delivery

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal abstract class DeliveryGatewayModule {

    companion object {
        /**
         * One database per app. A schema version change with no migration starts from an empty
         * database.
         */
        @Singleton
        @Provides
        internal fun provideDeliveryDatabase(
            @ApplicationContext context: Context,
        ): DeliveryGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    DeliveryGatewayDB::class.java,
                    "DELIVERY_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
