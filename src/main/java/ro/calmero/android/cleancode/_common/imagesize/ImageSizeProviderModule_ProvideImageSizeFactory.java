/*
 * Supplies an ImageSizeProvider built from an Android Context. get() takes a Context from the
 * stored provider on each call and passes it to provideImageSize. That method delegates to the
 * singleton ImageSizeProviderModule and fails through checkNotNullFromProvides if the module
 * returns null.
 */
package ro.calmero.android.cleancode._common.imagesize;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.providers.ImageSizeProvider;

public final class ImageSizeProviderModule_ProvideImageSizeFactory implements Factory<ImageSizeProvider> {
  private final Provider<Context> contextProvider;

  private ImageSizeProviderModule_ProvideImageSizeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageSizeProvider get() {
    // No instance is cached here, so each call asks the module again.
    return provideImageSize(contextProvider.get());
  }

  public static ImageSizeProviderModule_ProvideImageSizeFactory create(
      Provider<Context> contextProvider) {
    return new ImageSizeProviderModule_ProvideImageSizeFactory(contextProvider);
  }

  public static ImageSizeProvider provideImageSize(Context context) {
    return Preconditions.checkNotNullFromProvides(ImageSizeProviderModule.INSTANCE.provideImageSize(context));
  }
}
