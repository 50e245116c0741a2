/*
 * Names the view model class as a string for the binds map key.
 */
package ro.calmero.android.features.reviews.productreview;

public final class ProductReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.features.reviews.productreview.ProductReviewsViewModel";

  static ProductReviewsViewModel keepFieldType;
}
