/*
 * Hilt's entry point for this fragment. The base class casts its component to this interface to
 * inject the fragment's fields.
 */
package ro.calmero.android.cleancode.cart_new;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentCartRegularNew_GeneratedInjector {
  void injectFragmentCartRegularNew(FragmentCartRegularNew fragmentCartRegularNew);
}
