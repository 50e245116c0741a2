/*
 * Fragment component entry point: Hilt_NotificationPermissionNewDialog casts its component to this
 * and calls the method once on attach to inject the dialog.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationPermissionNewDialog_GeneratedInjector {
  void injectNotificationPermissionNewDialog(NotificationPermissionNewDialog notificationPermissionNewDialog);
}
