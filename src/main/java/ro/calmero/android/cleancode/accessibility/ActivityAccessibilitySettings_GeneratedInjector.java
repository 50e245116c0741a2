/*
 * Declares the member-injection entry point of the activity component. The activity's base class
 * casts the component to it and calls it to inject the activity's fields.
 */
package ro.calmero.android.cleancode.accessibility;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityAccessibilitySettings_GeneratedInjector {
  void injectActivityAccessibilitySettings(ActivityAccessibilitySettings activityAccessibilitySettings);
}
