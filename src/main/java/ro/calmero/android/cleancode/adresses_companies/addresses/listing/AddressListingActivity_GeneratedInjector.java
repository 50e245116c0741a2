/*
 * Declares the entry point through which the activity component injects an AddressListingActivity;
 * its base class calls it once a context is available.
 */
package ro.calmero.android.cleancode.adresses_companies.addresses.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddressListingActivity_GeneratedInjector {
  void injectAddressListingActivity(AddressListingActivity addressListingActivity);
}
