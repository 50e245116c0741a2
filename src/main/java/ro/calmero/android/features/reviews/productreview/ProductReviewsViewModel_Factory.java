/*
 * Builds the product reviews view model from four injected dependencies. Each dependency comes
 * through its own Provider and is resolved only when get runs. create wraps the providers in a
 * factory, and newInstance is the single place that calls the constructor.
 */
package ro.calmero.android.features.reviews.productreview;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ro.calmero.android.core.providers.ImageSizeProvider;
import ro.calmero.android.data_sdk.product.ProductGatewayApi;
import ro.calmero.android.data_sdk.user.UserGatewayApi;

public final class ProductReviewsViewModel_Factory implements Factory<ProductReviewsViewModel> {
  /**
   * Each provider is queried only when get runs, not at construction, so the factory can exist
   * before its dependencies are ready.
   */
  private final Provider<ProductGatewayApi> productGatewayApiProvider;

  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private final Provider<ImageSizeProvider> imageSizeProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ProductReviewsViewModel_Factory(Provider<ProductGatewayApi> productGatewayApiProvider,
      Provider<UserGatewayApi> userGatewayApiProvider,
      Provider<ImageSizeProvider> imageSizeProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productGatewayApiProvider = productGatewayApiProvider;
    this.userGatewayApiProvider = userGatewayApiProvider;
    this.imageSizeProvider = imageSizeProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ProductReviewsViewModel get() {
    // Each call reads all four providers in order and builds a new view model, with no caching, so
    // repeated calls yield distinct instances.
    return newInstance(productGatewayApiProvider.get(), userGatewayApiProvider.get(), imageSizeProvider.get(), savedStateHandleProvider.get());
  }

  public static ProductReviewsViewModel_Factory create(
      Provider<ProductGatewayApi> productGatewayApiProvider,
      Provider<UserGatewayApi> userGatewayApiProvider,
      Provider<ImageSizeProvider> imageSizeProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The constructor is private, so this is the only way to build the factory; it stores the
    // providers without reading them.
    return new ProductReviewsViewModel_Factory(productGatewayApiProvider, userGatewayApiProvider, imageSizeProvider, savedStateHandleProvider);
  }

  public static ProductReviewsViewModel newInstance(ProductGatewayApi productGatewayApi,
      UserGatewayApi userGatewayApi, ImageSizeProvider imageSizeProvider,
      SavedStateHandle savedStateHandle) {
    // Static so that code which already holds resolved dependencies can build the view model
    // without creating providers.
    return new ProductReviewsViewModel(productGatewayApi, userGatewayApi, imageSizeProvider, savedStateHandle);
  }
}
