/*
 * Builds UserSessionRemoteDSImpl around the remote API service supplied by a provider. create
 * wraps the provider, get resolves it at call time and passes the result to newInstance, which can
 * also be called directly with an existing service.
 */
package ro.calmero.android.data_sdk.user.usersession.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSessionRemoteDSImpl_Factory implements Factory<UserSessionRemoteDSImpl> {
  private final Provider<UserSessionRemoteApiService> userSessionRemoteApiServiceProvider;

  private UserSessionRemoteDSImpl_Factory(
      Provider<UserSessionRemoteApiService> userSessionRemoteApiServiceProvider) {
    this.userSessionRemoteApiServiceProvider = userSessionRemoteApiServiceProvider;
  }

  @Override
  public UserSessionRemoteDSImpl get() {
    // The service provider is queried on every get, so what each call receives depends on how that
    // provider is scoped.
    return newInstance(userSessionRemoteApiServiceProvider.get());
  }

  public static UserSessionRemoteDSImpl_Factory create(
      Provider<UserSessionRemoteApiService> userSessionRemoteApiServiceProvider) {
    return new UserSessionRemoteDSImpl_Factory(userSessionRemoteApiServiceProvider);
  }

  public static UserSessionRemoteDSImpl newInstance(
      UserSessionRemoteApiService userSessionRemoteApiService) {
    return new UserSessionRemoteDSImpl(userSessionRemoteApiService);
  }
}
