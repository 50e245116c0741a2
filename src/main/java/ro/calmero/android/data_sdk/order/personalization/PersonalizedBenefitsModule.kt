/*
 * Wires the personalized-benefits data layer into Dagger. It builds the API service against the
 * configured `sapi` base URL and takes the DAO from `OrderGatewayDB`. The DAO is combined with a
 * `DataStoreHelper`-backed `CacheGuardImpl` to form a singleton local data source. The remote data
 * source and repository implementations are bound to their interfaces, so the repository receives
 * both data sources by injection.
 */
package ro.calmero.android.data_sdk.order.personalization

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.order.OrderGatewayDB
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsLocalDS
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsLocalDsImpl
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsApiService
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDS
import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsRemoteDsImpl

@Module
abstract class PersonalizedBenefitsModule {

    companion object {

        /**
         * Not scoped, so every injection point that asks for the service gets a newly created
         * instance from `ApiServiceBuilder`.
         */
        @Provides
        internal fun PersonalizedBenefitsApiService(): PersonalizedBenefitsApiService =
            ApiServiceBuilder.instance.create(
                PersonalizedBenefitsApiService::class.java,
                DataSdk.config.baseUrls.sapi
            )

        @Provides
        internal fun providePersonalizedBenefitsDao(db: OrderGatewayDB): PersonalizedBenefitsDao =
            db.personalizationDao()

        /**
         * Scoped as a singleton so the DAO and its cache guard are shared by everyone holding the
         * local data source. The guard's key string is fixed, so renaming it stops the code from
         * reading any cache state stored under the old key.
         */
        @Provides
        @Singleton
        internal fun providePersonalizedBenefitsLocalDS(
            personalizedBenefitsDao: PersonalizedBenefitsDao,
            dataStoreHelper: DataStoreHelper,
        ): PersonalizedBenefitsLocalDS = PersonalizedBenefitsLocalDsImpl(
            personalizedBenefitsDao,
            CacheGuardImpl(
                "PersonalizationLocalDsImpl_PERSONALIZATION_CACHE_KEY",
                dataStoreHelper
            ),
        )


    }

    @Binds
    internal abstract fun bindPersonalizedBenefitsRemoteDS(
        impl: PersonalizedBenefitsRemoteDsImpl,
    ): PersonalizedBenefitsRemoteDS

    @Binds
    internal abstract fun bindPersonalizedBenefitsRepository(
        impl: PersonalizedBenefitsRepositoryImpl,
    ): PersonalizedBenefitsRepository

}
