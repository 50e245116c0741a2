/*
 * Keeps no Geocoder: each get() asks for the context, and the module constructs a new one.
 */
package ro.calmero.android.data_sdk.delivery.location;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Delegates to the GeocoderModule singleton, reading the Context from its provider on every get().
 */
public final class GeocoderModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final Provider<Context> contextProvider;

  private GeocoderModule_ProvideGeocoderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(contextProvider.get());
  }

  /**
   * create only stores the provider; nothing is built until get().
   */
  public static GeocoderModule_ProvideGeocoderFactory create(Provider<Context> contextProvider) {
    return new GeocoderModule_ProvideGeocoderFactory(contextProvider);
  }

  public static Geocoder provideGeocoder(Context context) {
    // INSTANCE is the Kotlin object's sole instance; the check throws instead of letting null
    // reach the graph.
    return Preconditions.checkNotNullFromProvides(GeocoderModule.INSTANCE.provideGeocoder(context));
  }
}
