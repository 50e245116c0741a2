/*
 * Factory that builds the navigation database by asking the context provider for the application
 * context and passing it to the module's companion method. It keeps no instance itself, so each
 * get call builds a new database; any single-instance rule comes from whatever wraps this factory.
 */
package ro.calmero.android.data_sdk.navigation;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory implements Factory<NavigationGatewayDB> {
  private final Provider<Context> contextProvider;

  private NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationGatewayDB get() {
    return provideNavigationDatabase$data_sdk_release(contextProvider.get());
  }

  public static NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new NavigationGatewayModule_Companion_ProvideNavigationDatabase$data_sdk_releaseFactory(contextProvider);
  }

  public static NavigationGatewayDB provideNavigationDatabase$data_sdk_release(Context context) {
    // Throws if the companion method returned null, so a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(NavigationGatewayModule.Companion.provideNavigationDatabase$data_sdk_release(context));
  }
}
