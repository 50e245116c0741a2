/*
 * Fills the userGatewayApi field of a FragmentMFAPushValidation from a Dagger provider:
 * injectMembers asks the provider for a value on every call and hands it to the static
 * injectUserGatewayApi, which sets the field.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

public final class FragmentMFAPushValidation_MembersInjector implements MembersInjector<FragmentMFAPushValidation> {
  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private FragmentMFAPushValidation_MembersInjector(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(FragmentMFAPushValidation instance) {
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  public static MembersInjector<FragmentMFAPushValidation> create(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new FragmentMFAPushValidation_MembersInjector(userGatewayApiProvider);
  }

  public static void injectUserGatewayApi(FragmentMFAPushValidation instance,
      UserGatewayApi userGatewayApi) {
    // Plain assignment needs that field to be non-private and visible from this package.
    instance.userGatewayApi = userGatewayApi;
  }
}
