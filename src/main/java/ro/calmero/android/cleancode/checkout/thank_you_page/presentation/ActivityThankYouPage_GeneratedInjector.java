/*
 * Hilt entry point in the activity component; Hilt_ActivityThankYouPage casts its component to it
 * to inject the activity's fields.
 */
package ro.calmero.android.cleancode.checkout.thank_you_page.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityThankYouPage_GeneratedInjector {
  void injectActivityThankYouPage(ActivityThankYouPage activityThankYouPage);
}
