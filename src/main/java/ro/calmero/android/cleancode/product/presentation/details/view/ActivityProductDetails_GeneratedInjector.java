/*
 * Hilt entry point, installed in the activity component, through which that component injects the
 * fields of an ActivityProductDetails instance.
 */
package ro.calmero.android.cleancode.product.presentation.details.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityProductDetails_GeneratedInjector {
  void injectActivityProductDetails(ActivityProductDetails activityProductDetails);
}
