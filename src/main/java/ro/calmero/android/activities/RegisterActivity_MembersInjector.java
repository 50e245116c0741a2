/*
 * Fills the two injected fields of a RegisterActivity: a coroutine scope and a user gateway API.
 * create stores the two providers in a new injector. injectMembers then asks each provider for a
 * value and writes it through the static inject methods, which can also be called directly on an
 * instance.
 */
package ro.calmero.android.activities;

import dagger.MembersInjector;
import dagger.internal.Provider;

import javax.inject.Named;

import kotlinx.coroutines.CoroutineScope;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private RegisterActivity_MembersInjector(Provider<CoroutineScope> appScopeProvider,
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.appScopeProvider = appScopeProvider;
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The scope is set first, then the gateway. get() is called on every injection, so each
    // provider decides whether the activities share one value.
    injectAppScope(instance, appScopeProvider.get());
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<CoroutineScope> appScopeProvider, Provider<UserGatewayApi> userGatewayApiProvider) {
    return new RegisterActivity_MembersInjector(appScopeProvider, userGatewayApiProvider);
  }

  /**
   * The AppScope qualifier selects which CoroutineScope binding fills this field.
   */
  @Named("AppScope")
  public static void injectAppScope(RegisterActivity instance, CoroutineScope appScope) {
    instance.appScope = appScope;
  }

  public static void injectUserGatewayApi(RegisterActivity instance, UserGatewayApi userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}
