/*
 * Entry point in the fragment component through which Hilt writes the product details fragment's
 * injected fields.
 */
package ro.calmero.android.cleancode.product.presentation.details.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentProductDetails_GeneratedInjector {
  void injectFragmentProductDetails(FragmentProductDetails fragmentProductDetails);
}
