package ro.calmero.android.cleancode.notificationsettings.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentNotifications_GeneratedInjector {
  void injectFragmentNotifications(FragmentNotifications fragmentNotifications);
}
