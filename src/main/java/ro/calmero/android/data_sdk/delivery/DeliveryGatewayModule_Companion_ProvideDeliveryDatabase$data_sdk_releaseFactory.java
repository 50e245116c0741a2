/*
 * Dagger factory for the delivery database binding: get() asks its provider for the context each
 * time and passes it to the module's companion function, which builds a new database on every
 * call. The factory itself holds no database.
 */
package ro.calmero.android.data_sdk.delivery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the one delivery database from the application context.
 */
public final class DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory implements Factory<DeliveryGatewayDB> {
  private final Provider<Context> contextProvider;

  private DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeliveryGatewayDB get() {
    return provideDeliveryDatabase$data_sdk_release(contextProvider.get());
  }

  public static DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new DeliveryGatewayModule_Companion_ProvideDeliveryDatabase$data_sdk_releaseFactory(contextProvider);
  }

  public static DeliveryGatewayDB provideDeliveryDatabase$data_sdk_release(Context context) {
    // checkNotNullFromProvides throws if the module function returns null, rather than passing
    // null into the graph.
    return Preconditions.checkNotNullFromProvides(DeliveryGatewayModule.Companion.provideDeliveryDatabase$data_sdk_release(context));
  }
}
