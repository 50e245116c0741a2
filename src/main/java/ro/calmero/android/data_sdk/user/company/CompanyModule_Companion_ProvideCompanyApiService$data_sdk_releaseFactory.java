/*
 * Dagger factory that returns the company API service from the module's companion provider and
 * rejects a null result.
 */
package ro.calmero.android.data_sdk.user.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.company.remote.CompanyApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory implements Factory<CompanyApiService> {
  @Override
  public CompanyApiService get() {
    // Each get() builds a new service; only the factory object itself is shared.
    return provideCompanyApiService$data_sdk_release();
  }

  public static CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanyApiService provideCompanyApiService$data_sdk_release() {
    // checkNotNullFromProvides throws NullPointerException if the provider returns null.
    return Preconditions.checkNotNullFromProvides(CompanyModule.Companion.provideCompanyApiService$data_sdk_release());
  }

  /**
   * The holder class creates the single factory when create() first touches it.
   */
  private static final class InstanceHolder {
    static final CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory INSTANCE = new CompanyModule_Companion_ProvideCompanyApiService$data_sdk_releaseFactory();
  }
}
