/*
 * Dagger factory for the estimation API service: it has no fields, and every get() calls the
 * module's companion function again and checks that the result is not null.
 */
package ro.calmero.android.data_sdk.delivery.estimation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.delivery.estimation.remote.EstimationApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory implements Factory<EstimationApiService> {
  @Override
  public EstimationApiService get() {
    return provideEstimationApiService$data_sdk_release();
  }

  public static EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EstimationApiService provideEstimationApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(EstimationModule.Companion.provideEstimationApiService$data_sdk_release());
  }

  /**
   * The holder class is initialized on the first create() call, so the shared instance is made
   * then, once, under the JVM's class-initialization lock.
   */
  private static final class InstanceHolder {
    static final EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory INSTANCE = new EstimationModule_Companion_ProvideEstimationApiService$data_sdk_releaseFactory();
  }
}
