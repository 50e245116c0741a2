/*
 * Sets LoadingActivity's userGatewayApi field from a Dagger provider. create wraps the provider;
 * injectMembers fetches one instance per call and writes it through injectUserGatewayApi.
 */
package ro.calmero.android.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private LoadingActivity_MembersInjector(Provider<UserGatewayApi> userGatewayApiProvider) {
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  public static MembersInjector<LoadingActivity> create(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new LoadingActivity_MembersInjector(userGatewayApiProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // Provider.get runs on each injection, so whether instances are shared is decided by the
    // binding.
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  // Assigns the package-private field directly, so that field must stay visible within this
  // package.
  @InjectedFieldSignature("ro.calmero.android.activities.LoadingActivity.userGatewayApi")
  public static void injectUserGatewayApi(LoadingActivity instance, UserGatewayApi userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}
