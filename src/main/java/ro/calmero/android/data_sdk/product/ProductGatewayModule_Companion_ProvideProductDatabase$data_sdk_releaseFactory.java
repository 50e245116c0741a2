/*
 * Dagger factory that builds ProductGatewayDB through the companion's provideProductDatabase,
 * taking the application Context from its provider on each get call.
 */
package ro.calmero.android.data_sdk.product;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory implements Factory<ProductGatewayDB> {
  private final Provider<Context> contextProvider;

  private ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductGatewayDB get() {
    // Each call builds a new database here; the Singleton scope of the module method is kept by
    // the component that caches this factory's result.
    return provideProductDatabase$data_sdk_release(contextProvider.get());
  }

  public static ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new ProductGatewayModule_Companion_ProvideProductDatabase$data_sdk_releaseFactory(contextProvider);
  }

  public static ProductGatewayDB provideProductDatabase$data_sdk_release(Context context) {
    return Preconditions.checkNotNullFromProvides(ProductGatewayModule.Companion.provideProductDatabase$data_sdk_release(context));
  }
}
