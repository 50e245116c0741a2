/*
 * An entry point installed in the fragment component, through which Hilt sets the injected fields
 * of FragmentCheckoutPayment.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentCheckoutPayment_GeneratedInjector {
  void injectFragmentCheckoutPayment(FragmentCheckoutPayment fragmentCheckoutPayment);
}
