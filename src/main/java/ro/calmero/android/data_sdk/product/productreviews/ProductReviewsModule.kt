/*
 * Dagger wiring for product reviews, which binds the repository and remote data source interfaces
 * to their implementations and provides the API service, the DAO and the local data source. The
 * local data source is a singleton that pairs the DAO from the shared product database with a
 * cache guard built on the data store helper.
 */
package ro.calmero.android.data_sdk.product.productreviews

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.product.ProductGatewayDB
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalDS
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalDsImpl
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsApiService
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDS
import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsRemoteDsImpl

@Module
internal abstract class ProductReviewsModule {
    @Binds
    internal abstract fun bindProductReviewsRepository(
        impl: ProductReviewsRepositoryImpl,
    ): ProductReviewsRepository

    @Binds
    internal abstract fun bindProductReviewsRemoteDS(impl: ProductReviewsRemoteDsImpl): ProductReviewsRemoteDS

    companion object {
        /**
         * Unscoped, so each injection asks the shared builder for a new service, using the sapi
         * base URL read from DataSdk.config at that moment.
         */
        @Provides
        internal fun provideProductReviewsApiService(): ProductReviewsApiService = ApiServiceBuilder.instance.create(
            ProductReviewsApiService::class.java,
            DataSdk.config.baseUrls.sapi,
        )

        /**
         * The DAO is taken from the shared product database rather than from a database of its
         * own.
         */
        @Provides
        internal fun provideProductReviewsDao(db: ProductGatewayDB): ProductReviewsDao = db.productReviewsDao()

        /**
         * Singleton, so every consumer shares one local data source and one cache guard built on
         * the fixed key string below.
         */
        @Provides
        @Singleton
        internal fun provideProductReviewsLocalDS(
            productreviewsDao: ProductReviewsDao,
            dataStoreHelper: DataStoreHelper,
        ): ProductReviewsLocalDS = ProductReviewsLocalDsImpl(
            productreviewsDao,
            CacheGuardImpl(
                "ProductReviewsLocalDsImpl_PRODUCTREVIEWS_CACHE_KEY",
                dataStoreHelper,
            ),
        )
    }

}
