/*
 * Gives the social registration fragment its user gateway by fetching one from the stored provider
 * on each injectMembers call. It follows the same pattern as the confirm-password fragment's
 * injector, with the same provider type.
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
public final class FragmentRegisterSocial_MembersInjector implements MembersInjector<FragmentRegisterSocial> {
  private final Provider<UserGatewayApi> userGatewayApiProvider;

  private FragmentRegisterSocial_MembersInjector(Provider<UserGatewayApi> userGatewayApiProvider) {
    this.userGatewayApiProvider = userGatewayApiProvider;
  }

  @Override
  public void injectMembers(FragmentRegisterSocial instance) {
    // Calls get() anew on every call, so repeated injection may hand in a different gateway unless
    // the binding returns a shared one.
    injectUserGatewayApi(instance, userGatewayApiProvider.get());
  }

  public static MembersInjector<FragmentRegisterSocial> create(
      Provider<UserGatewayApi> userGatewayApiProvider) {
    return new FragmentRegisterSocial_MembersInjector(userGatewayApiProvider);
  }

  // Assigns the argument as is, null included, and needs a field visible from this package.
  public static void injectUserGatewayApi(FragmentRegisterSocial instance,
      UserGatewayApi userGatewayApi) {
    instance.userGatewayApi = userGatewayApi;
  }
}
