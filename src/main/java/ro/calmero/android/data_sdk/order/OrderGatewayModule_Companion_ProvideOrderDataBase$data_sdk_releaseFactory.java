/*
 * Dagger factory for the order Room database. Each get reads the context from its provider and
 * calls the module's builder, and a null result is rejected. create returns a new factory every
 * time, because each factory holds its own context provider.
 */
package ro.calmero.android.data_sdk.order;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the one order database from the application context.
 */
public final class OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory implements Factory<OrderGatewayDB> {
  private final Provider<Context> contextProvider;

  private OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrderGatewayDB get() {
    // Each call builds a new database through Room, so keeping one instance relies on the
    // Singleton scope on the module method.
    return provideOrderDataBase$data_sdk_release(contextProvider.get());
  }

  public static OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new OrderGatewayModule_Companion_ProvideOrderDataBase$data_sdk_releaseFactory(contextProvider);
  }

  /**
   * Static entry point that lets generated code build the database without a factory instance,
   * applying the same null check.
   */
  public static OrderGatewayDB provideOrderDataBase$data_sdk_release(Context context) {
    return Preconditions.checkNotNullFromProvides(OrderGatewayModule.Companion.provideOrderDataBase$data_sdk_release(context));
  }
}
