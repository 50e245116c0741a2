/*
 * Fills the userGatewayApi field of a FragmentMFACodeConfirmation from a Dagger provider:
 * injectMembers fetches a value from the provider on each call and passes it to the static
 * injectUserGatewayApi, which writes the field.
 */
package ro.calmero.android.cleancode.login.presentation.view.mfa;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

public final class FragmentMFACodeConfirmation_MembersInjector implements MembersInjector<FragmentMFACodeConfirmation> {
  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private FragmentMFACodeConfirmation_MembersInjector(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(FragmentMFACodeConfirmation instance) {
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  public static MembersInjector<FragmentMFACodeConfirmation> create(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new FragmentMFACodeConfirmation_MembersInjector(userGatewayApiProvider);
  }

  public static void injectUserGatewayApi(FragmentMFACodeConfirmation instance,
      UserGatewayApi userGatewayApi) {
    // Direct assignment requires that field to be non-private and reachable from this package.
    instance.userGatewayApi = userGatewayApi;
  }
}
