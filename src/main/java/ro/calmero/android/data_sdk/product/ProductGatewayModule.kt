/*
 * Hilt module for the product gateway. It binds ProductGateway as the ProductGatewayApi
 * implementation and builds the Room database once per Singleton component.
 */
package ro.calmero.android.data_sdk.product

import android.content.Context
import androidx.room.Room
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
internal abstract class ProductGatewayModule {
    @Binds
    internal abstract fun bindProductGateway(impl: ProductGateway): ProductGatewayApi

    companion object {
        /**
         * One database per app. A schema version change with no migration starts from an empty
         * database.
         */
        @Singleton
        @Provides
        internal fun provideProductDatabase(
            @ApplicationContext context: Context,
        ): ProductGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    ProductGatewayDB::class.java,
                    "PRODUCT_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()
    }
}
