package ro.calmero.android.cleancode.notificationsettings.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityNotifications_GeneratedInjector {
  void injectActivityNotifications(ActivityNotifications activityNotifications);
}
