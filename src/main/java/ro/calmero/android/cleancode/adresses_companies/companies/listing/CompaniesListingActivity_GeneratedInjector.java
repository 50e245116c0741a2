/*
 * Entry point on the activity component through which Hilt_CompaniesListingActivity.inject fills
 * this activity's injected members.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CompaniesListingActivity_GeneratedInjector {
  void injectCompaniesListingActivity(CompaniesListingActivity companiesListingActivity);
}
