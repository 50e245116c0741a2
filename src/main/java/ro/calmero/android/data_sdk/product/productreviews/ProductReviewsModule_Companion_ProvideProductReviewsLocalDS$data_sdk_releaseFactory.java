/*
 * Dagger factory for ProductReviewsLocalDS. On each get it pulls a ProductReviewsDao and a
 * DataStoreHelper from their providers and hands both to the module's provider method. Its result
 * is the local source that ProductReviewsRepositoryImpl reads cached pages from and writes fetched
 * pages to.
 */
package ro.calmero.android.data_sdk.product.productreviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao;
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsLocalDS;

public final class ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory implements Factory<ProductReviewsLocalDS> {
  private final Provider<ProductReviewsDao> productreviewsDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory(Provider<ProductReviewsDao> productreviewsDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.productreviewsDaoProvider = productreviewsDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public ProductReviewsLocalDS get() {
    // Java evaluates arguments left to right, so the DAO is obtained before the DataStoreHelper.
    return provideProductReviewsLocalDS$data_sdk_release(productreviewsDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory create(Provider<ProductReviewsDao> productreviewsDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new ProductReviewsModule_Companion_ProvideProductReviewsLocalDS$data_sdk_releaseFactory(productreviewsDaoProvider, dataStoreHelperProvider);
  }

  public static ProductReviewsLocalDS provideProductReviewsLocalDS$data_sdk_release(ProductReviewsDao productreviewsDao, DataStoreHelper dataStoreHelper) {
    // Nothing is cached here; each get returns a new local source unless the component scopes it.
    return Preconditions.checkNotNullFromProvides(ProductReviewsModule.Companion.provideProductReviewsLocalDS$data_sdk_release(productreviewsDao, dataStoreHelper));
  }
}
