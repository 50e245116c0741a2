/*
 * Dagger factory for ProductReviewsApiService, which the companion's provider method builds with
 * no dependencies.
 */
package ro.calmero.android.data_sdk.product.productreviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.product.productreviews.remote.ProductReviewsApiService;

public final class ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory implements Factory<ProductReviewsApiService> {
  @Override
  public ProductReviewsApiService get() {
    return provideProductReviewsApiService$data_sdk_release();
  }

  public static ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory create() {
    // With no providers to hold, one shared factory serves every caller; the holder class is
    // loaded, and the instance built, only on the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static ProductReviewsApiService provideProductReviewsApiService$data_sdk_release() {
    // Each call asks the module for a service, and a null result fails in
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ProductReviewsModule.Companion.provideProductReviewsApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory INSTANCE = new ProductReviewsModule_Companion_ProvideProductReviewsApiService$data_sdk_releaseFactory();
  }
}
