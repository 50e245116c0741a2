/*
 * Entry point in the activity component. Its one method injects an ActivityReserveInShowroom, and
 * Hilt_ActivityReserveInShowroom.inject calls it once per activity.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityReserveInShowroom_GeneratedInjector {
  void injectActivityReserveInShowroom(ActivityReserveInShowroom activityReserveInShowroom);
}
