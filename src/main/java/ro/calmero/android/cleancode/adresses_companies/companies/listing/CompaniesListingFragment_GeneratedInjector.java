/*
 * Entry point on the fragment component through which Hilt_CompaniesListingFragment.inject fills
 * this fragment's injected members.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompaniesListingFragment_GeneratedInjector {
  void injectCompaniesListingFragment(CompaniesListingFragment companiesListingFragment);
}
