/*
 * Declares the single method a generated component implements to inject into a
 * FragmentProductListingV2.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2;

public interface FragmentProductListingV2_GeneratedInjector {
  void injectFragmentProductListingV2(FragmentProductListingV2 fragmentProductListingV2);
}
