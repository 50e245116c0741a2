/*
 * Supplies the session remote API service to the dependency graph by delegating to the module
 * companion's provider method and rejecting a null result through checkNotNullFromProvides. The
 * factory holds no state, so create always hands back one shared instance instead of building a
 * new factory.
 */
package ro.calmero.android.data_sdk.user.usersession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.usersession.remote.UserSessionRemoteApiService;

public final class UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory implements Factory<UserSessionRemoteApiService> {
  @Override
  public UserSessionRemoteApiService get() {
    return provideSessionEventRemoteApiService$data_sdk_release();
  }

  public static UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static UserSessionRemoteApiService provideSessionEventRemoteApiService$data_sdk_release(
      ) {
    return Preconditions.checkNotNullFromProvides(UserSessionModule.Companion.provideSessionEventRemoteApiService$data_sdk_release());
  }

  /**
   * The nested holder class is initialized only on first access, so the shared factory is created
   * lazily and exactly once when create is first called.
   */
  private static final class InstanceHolder {
    static final UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory INSTANCE = new UserSessionModule_Companion_ProvideSessionEventRemoteApiService$data_sdk_releaseFactory();
  }
}
