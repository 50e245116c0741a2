/*
 * Dagger factory for ProductReviewsDao. Each get takes the ProductGatewayDB from its provider and
 * passes it to the module's provider method.
 */
package ro.calmero.android.data_sdk.product.productreviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.product.ProductGatewayDB;
import ro.calmero.android.data_sdk.product.productreviews.local.ProductReviewsDao;

public final class ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory implements Factory<ProductReviewsDao> {
  private final Provider<ProductGatewayDB> dbProvider;

  private ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory(Provider<ProductGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ProductReviewsDao get() {
    return provideProductReviewsDao$data_sdk_release(dbProvider.get());
  }

  /**
   * The factory holds the database provider rather than an instance, so the database is fetched
   * only when get runs, not when the factory is created.
   */
  public static ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory create(Provider<ProductGatewayDB> dbProvider) {
    return new ProductReviewsModule_Companion_ProvideProductReviewsDao$data_sdk_releaseFactory(dbProvider);
  }

  public static ProductReviewsDao provideProductReviewsDao$data_sdk_release(ProductGatewayDB db) {
    // A null DAO from the module fails here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(ProductReviewsModule.Companion.provideProductReviewsDao$data_sdk_release(db));
  }
}
