/*
 * A Dagger factory that supplies a NotificationManagerCompat by calling
 * CoreAppModule.Companion.provideNotificationManagerCompat with a Context taken from its provider.
 */
package ro.calmero.android.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreAppModule_Companion_ProvideNotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  private CoreAppModule_Companion_ProvideNotificationManagerCompatFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The context is fetched on every get() and nothing is cached, so each call asks the module
    // for a manager.
    return provideNotificationManagerCompat(contextProvider.get());
  }

  public static CoreAppModule_Companion_ProvideNotificationManagerCompatFactory create(
      Provider<Context> contextProvider) {
    return new CoreAppModule_Companion_ProvideNotificationManagerCompatFactory(contextProvider);
  }

  public static NotificationManagerCompat provideNotificationManagerCompat(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so injection never
    // receives null.
    return Preconditions.checkNotNullFromProvides(CoreAppModule.Companion.provideNotificationManagerCompat(context));
  }
}
