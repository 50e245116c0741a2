/*
 * Supplies a DarkThemeUtilProvider built from an Android Context. get() takes a Context from the
 * stored provider on each call and hands it to provideDarkThemeUtil. That method delegates to the
 * singleton DarkThemeUtilProviderModule and fails through checkNotNullFromProvides if the module
 * returns null.
 */
package ro.calmero.android.cleancode._common.theme;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.providers.DarkThemeUtilProvider;

public final class DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory implements Factory<DarkThemeUtilProvider> {
  private final Provider<Context> contextProvider;

  private DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DarkThemeUtilProvider get() {
    // Nothing is cached, so every get() call builds its value through the module again.
    return provideDarkThemeUtil(contextProvider.get());
  }

  public static DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory create(
      Provider<Context> contextProvider) {
    return new DarkThemeUtilProviderModule_ProvideDarkThemeUtilFactory(contextProvider);
  }

  public static DarkThemeUtilProvider provideDarkThemeUtil(Context context) {
    return Preconditions.checkNotNullFromProvides(DarkThemeUtilProviderModule.INSTANCE.provideDarkThemeUtil(context));
  }
}
