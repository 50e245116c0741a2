/*
 * Declares the single method a generated component implements to inject into an
 * ActivityProductReviews.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2;

public interface ActivityProductReviews_GeneratedInjector {
  void injectActivityProductReviews(ActivityProductReviews activityProductReviews);
}
