/*
 * Entry point in the activity component through which Hilt injects ActivityVouchersV2;
 * Hilt_ActivityVouchersV2.inject calls it once.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityVouchersV2_GeneratedInjector {
  void injectActivityVouchersV2(ActivityVouchersV2 activityVouchersV2);
}
