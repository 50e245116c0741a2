package ro.calmero.android.data_sdk.order

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal abstract class OrderGatewayModule {

    companion object {
        /**
         * One database per app. A schema version change with no migration starts from an empty
         * database.
         */
        @Singleton
        @Provides
        internal fun provideOrderDataBase(
            @ApplicationContext context: Context,
        ): OrderGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    OrderGatewayDB::class.java,
                    "ORDER_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
