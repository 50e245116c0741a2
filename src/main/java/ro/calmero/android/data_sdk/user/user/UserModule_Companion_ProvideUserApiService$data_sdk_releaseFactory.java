/*
 * Dagger factory for the user Retrofit service. Its get() runs the module's companion provider
 * again on each call and rejects a null result.
 */
package ro.calmero.android.data_sdk.user.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.user.remote.UserApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory implements Factory<UserApiService> {
  @Override
  public UserApiService get() {
    return provideUserApiService$data_sdk_release();
  }

  /**
   * Returns the holder's single instance and never builds a new factory.
   */
  public static UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserApiService provideUserApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(UserModule.Companion.provideUserApiService$data_sdk_release());
  }

  /**
   * The holder class is loaded on first use, which makes creation lazy and thread safe through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    static final UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory INSTANCE = new UserModule_Companion_ProvideUserApiService$data_sdk_releaseFactory();
  }
}
