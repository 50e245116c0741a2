/*
 * Entry point installed in the activity component. Hilt_ActivityBottomNavigation casts its
 * component to this type to fill the activity's injected fields.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityBottomNavigation_GeneratedInjector {
  void injectActivityBottomNavigation(ActivityBottomNavigation activityBottomNavigation);
}
