/*
 * Entry point in the fragment component. Its one method injects a FragmentReserveInShowroom, and
 * Hilt_FragmentReserveInShowroom.inject calls it once per fragment.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentReserveInShowroom_GeneratedInjector {
  void injectFragmentReserveInShowroom(FragmentReserveInShowroom fragmentReserveInShowroom);
}
