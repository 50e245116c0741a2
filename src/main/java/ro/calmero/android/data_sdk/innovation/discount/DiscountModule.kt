/*
 * Wires the discount feature for Dagger: DiscountRepository resolves to DiscountRepositoryImpl,
 * and its local data source is built once per component from a key-bound cache guard and shared
 * preferences.
 */
package ro.calmero.android.data_sdk.innovation.discount

import android.content.SharedPreferences
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.data_sdk.innovation.discount.local.DiscountLocalDS
import ro.calmero.android.data_sdk.innovation.discount.local.DiscountLocalDsImpl

@Module
internal abstract class DiscountModule {

    /**
     * This binding is unscoped, so repository instances may differ, yet all of them share the
     * singleton local data source.
     */
    @Binds
    internal abstract fun bindDiscountRepository(impl: DiscountRepositoryImpl): DiscountRepository

    companion object {

        @Provides
        @Singleton
        internal fun provideDiscountLocalDS(
            dataStoreHelper: DataStoreHelper,
            sharedPreferences: SharedPreferences
        ): DiscountLocalDS {
            return DiscountLocalDsImpl(
                CacheGuardImpl(
                    key = DiscountLocalDsImpl.DISCOUNT_CACHE_KEY,
                    dataStoreHelper
                ),
                sharedPreferences
            )
        }
    }
}
