package ro.calmero.android.data_sdk.notification.notificationsettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.notification.NotificationGatewayDB;
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao;

public final class NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory implements Factory<NotificationSettingsDao> {
  private final Provider<NotificationGatewayDB> dbProvider;

  private NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory(Provider<NotificationGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public NotificationSettingsDao get() {
    return provideNotificationSettingsDao$data_sdk_release(dbProvider.get());
  }

  public static NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory create(Provider<NotificationGatewayDB> dbProvider) {
    return new NotificationSettingsModule_Companion_ProvideNotificationSettingsDao$data_sdk_releaseFactory(dbProvider);
  }

  public static NotificationSettingsDao provideNotificationSettingsDao$data_sdk_release(NotificationGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(NotificationSettingsModule.Companion.provideNotificationSettingsDao$data_sdk_release(db));
  }
}
