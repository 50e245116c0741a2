/*
 * Builds UserSessionRepositoryImpl from a remote and a local data source, both held as providers.
 * The private constructor leaves create as the only way to get a factory, and newInstance can also
 * be called directly with ready-made objects.
 */
package ro.calmero.android.data_sdk.user.usersession;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.usersession.local.UserSessionLocalDS;
import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteDS;

public final class UserSessionRepositoryImpl_Factory implements Factory<UserSessionRepositoryImpl> {
  private final Provider<UserSessionRemoteDS> remoteDSProvider;

  private final Provider<UserSessionLocalDS> localDSProvider;

  private UserSessionRepositoryImpl_Factory(Provider<UserSessionRemoteDS> remoteDSProvider,
      Provider<UserSessionLocalDS> localDSProvider) {
    this.remoteDSProvider = remoteDSProvider;
    this.localDSProvider = localDSProvider;
  }

  @Override
  public UserSessionRepositoryImpl get() {
    // Both providers are asked at call time, remote first and then local, so every get may build a
    // repository from freshly provided sources.
    return newInstance(remoteDSProvider.get(), localDSProvider.get());
  }

  public static UserSessionRepositoryImpl_Factory create(
      Provider<UserSessionRemoteDS> remoteDSProvider,
      Provider<UserSessionLocalDS> localDSProvider) {
    return new UserSessionRepositoryImpl_Factory(remoteDSProvider, localDSProvider);
  }

  public static UserSessionRepositoryImpl newInstance(UserSessionRemoteDS remoteDS,
      UserSessionLocalDS localDS) {
    return new UserSessionRepositoryImpl(remoteDS, localDS);
  }
}
