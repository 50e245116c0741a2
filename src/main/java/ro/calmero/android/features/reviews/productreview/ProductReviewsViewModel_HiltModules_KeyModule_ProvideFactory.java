/*
 * Factory for the key module's boolean entry; it only forwards to the module's provide and keeps
 * one shared instance.
 */
package ro.calmero.android.features.reviews.productreview;

import dagger.internal.Factory;

public final class ProductReviewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductReviewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder creates the single instance the first time this runs, so later calls return
    // the same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductReviewsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProductReviewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductReviewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
