/*
 * Gives the confirm-password login fragment its user gateway. create stores the provider, and each
 * injectMembers call fetches one object from it and assigns it through injectUserGatewayApi.
 */
package ro.calmero.android.cleancode.login.presentation.view;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FragmentLoginConfirmPassword_MembersInjector implements MembersInjector<FragmentLoginConfirmPassword> {
  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private FragmentLoginConfirmPassword_MembersInjector(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(FragmentLoginConfirmPassword instance) {
    // The gateway is fetched eagerly rather than as Lazy, so a failure while building it surfaces
    // here instead of at first use.
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  public static MembersInjector<FragmentLoginConfirmPassword> create(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new FragmentLoginConfirmPassword_MembersInjector(userGatewayApiProvider);
  }

  // Writes the field directly with no null check. The static form lets callers set the field
  // without building an injector.
  public static void injectUserGatewayApi(FragmentLoginConfirmPassword instance,
      UserGatewayApi userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}
