/*
 * Hilt entry point in the fragment component; Hilt_ThankYouPageFragment casts its component to it
 * to inject the fragment's fields.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThankYouPageFragment_GeneratedInjector {
  void injectThankYouPageFragment(ThankYouPageFragment thankYouPageFragment);
}
