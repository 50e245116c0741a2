/*
 * Entry point on the fragment component that Hilt_CompanyDetailsFragment.inject casts its
 * component to, so it can fill this fragment's injected members.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompanyDetailsFragment_GeneratedInjector {
  void injectCompanyDetailsFragment(CompanyDetailsFragment companyDetailsFragment);
}
