/*
 * Supplies the ShowroomReservationApiService from the module companion. That method takes no
 * inputs, so the factory has no fields, and every create call returns the same factory instance.
 */
package ro.calmero.android.data_sdk.order.showroomreservation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.order.showroomreservation.remote.ShowroomReservationApiService;

public final class ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory implements Factory<ShowroomReservationApiService> {
  @Override
  public ShowroomReservationApiService get() {
    // Each get calls the companion method again; nothing is cached here.
    return provideShowroomReservationApiService$data_sdk_release();
  }

  public static ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory create() {
    // The holder class is initialised on first use, so the shared factory is built lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static ShowroomReservationApiService provideShowroomReservationApiService$data_sdk_release() {
    // Throws if the companion returns null, so no null service enters the graph.
    return Preconditions.checkNotNullFromProvides(ShowroomReservationModule.Companion.provideShowroomReservationApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory INSTANCE = new ShowroomReservationModule_Companion_ProvideShowroomReservationApiService$data_sdk_releaseFactory();
  }
}
