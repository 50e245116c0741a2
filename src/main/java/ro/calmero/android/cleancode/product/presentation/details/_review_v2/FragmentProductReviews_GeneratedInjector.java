/*
 * Declares the single method a generated component implements to inject into a
 * FragmentProductReviews.
 */
package ro.calmero.android.cleancode.product.presentation.details._review_v2;

public interface FragmentProductReviews_GeneratedInjector {
  void injectFragmentProductReviews(FragmentProductReviews fragmentProductReviews);
}
