/*
 * Gives the graph a Geocoder built on the application context, scoped as a singleton.
 */
package ro.calmero.android.data_sdk.delivery.location

import android.content.Context
import android.location.Geocoder
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object GeocoderModule {
    @Provides
    @Singleton
    fun provideGeocoder(@ApplicationContext context: Context): Geocoder = Geocoder(context)
}
