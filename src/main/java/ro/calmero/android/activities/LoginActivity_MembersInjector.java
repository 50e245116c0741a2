/*
 * Fills LoginActivity's appScope and userGatewayApi fields from two Dagger providers. create
 * stores both providers, and injectMembers calls each one once, writing the scope first and then
 * the user gateway through the static inject methods.
 */
package ro.calmero.android.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;

import kotlinx.coroutines.CoroutineScope;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  // Supplies the coroutine scope bound under the name AppScope, as the Named qualifier on
  // injectAppScope shows.
  private final Provider<CoroutineScope> appScopeProvider;

  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private LoginActivity_MembersInjector(Provider<CoroutineScope> appScopeProvider,
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.appScopeProvider = appScopeProvider;
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<CoroutineScope> appScopeProvider, Provider<UserGatewayApi> userGatewayApiProvider) {
    return new LoginActivity_MembersInjector(appScopeProvider, userGatewayApiProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each injection asks both providers again, so whether instances are shared depends on their
    // bindings.
    injectAppScope(instance, appScopeProvider.get());
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  // The Named AppScope qualifier selects which CoroutineScope binding this field receives; the
  // field must be reachable from this package.
  @InjectedFieldSignature("ro.calmero.android.activities.LoginActivity.appScope")
  @Named("AppScope")
  public static void injectAppScope(LoginActivity instance, CoroutineScope appScope) {
    instance.appScope = appScope;
  }

  // Assigns the gateway field directly, so it must also stay visible within this package.
  @InjectedFieldSignature("ro.calmero.android.activities.LoginActivity.userGatewayApi")
  public static void injectUserGatewayApi(LoginActivity instance, UserGatewayApi userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}
