/*
 * An entry point installed in the activity component, through which Hilt sets the injected fields
 * of ActivityCheckout.
 */
package ro.calmero.android.cleancode.checkout_new.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityCheckout_GeneratedInjector {
  void injectActivityCheckout(ActivityCheckout activityCheckout);
}
