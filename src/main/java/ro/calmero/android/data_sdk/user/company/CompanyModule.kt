/*
 * Dagger wiring for companies: the repository and remote source interfaces are bound to their
 * implementations, and the companion builds the API service, DAO and local source. The local
 * source gets its own CacheGuardImpl keyed by COMPANY_CACHE_KEY over the shared DataStoreHelper,
 * so company freshness is stored under a key of its own.
 */
package ro.calmero.android.data_sdk.user.company

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.UserGatewayDB
import ro.calmero.android.data_sdk.user.company.local.CompanyDao
import ro.calmero.android.data_sdk.user.company.local.CompanyLocalDS
import ro.calmero.android.data_sdk.user.company.local.CompanyLocalDsImpl
import ro.calmero.android.data_sdk.user.company.remote.CompanyApiService
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDS
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDsImpl

@Module
abstract class CompanyModule {

    @Binds
    internal abstract fun bindCompanyRepository(repository: CompanyRepositoryImpl): CompanyRepository

    @Binds
    internal abstract fun bindCompanyRemoteDS(remoteDS: CompanyRemoteDsImpl): CompanyRemoteDS

    companion object {
        /**
         * Unscoped, so each injection builds a new service against the mapi base URL from
         * DataSdk.config.
         */
        @Provides
        internal fun provideCompanyApiService(): CompanyApiService =
            ApiServiceBuilder.instance.create(CompanyApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        internal fun provideCompanyDao(db: UserGatewayDB): CompanyDao = db.companyDao()

        /**
         * Singleton, so every injection shares one local source and one cache guard.
         */
        @Provides
        @Singleton
        internal fun provideCompanyLocalDS(companyDao: CompanyDao, dataStoreHelper: DataStoreHelper): CompanyLocalDS =
            CompanyLocalDsImpl(companyDao, CacheGuardImpl(CompanyLocalDsImpl.COMPANY_CACHE_KEY, dataStoreHelper))
    }
}
