package ro.calmero.android.data_sdk.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory implements Factory<NotificationGatewayDB> {
  private final Provider<Context> contextProvider;

  private NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationGatewayDB get() {
    return provideNotificationSettingsDataBase$data_sdk_release(contextProvider.get());
  }

  public static NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory create(Provider<Context> contextProvider) {
    return new NotificationGatewayModule_Companion_ProvideNotificationSettingsDataBase$data_sdk_releaseFactory(contextProvider);
  }

  public static NotificationGatewayDB provideNotificationSettingsDataBase$data_sdk_release(Context context) {
    return Preconditions.checkNotNullFromProvides(NotificationGatewayModule.Companion.provideNotificationSettingsDataBase$data_sdk_release(context));
  }
}
