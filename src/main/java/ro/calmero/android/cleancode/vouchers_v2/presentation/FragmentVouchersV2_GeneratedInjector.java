/*
 * Entry point in the fragment component through which Hilt injects FragmentVouchersV2;
 * Hilt_FragmentVouchersV2.inject calls it once.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentVouchersV2_GeneratedInjector {
  void injectFragmentVouchersV2(FragmentVouchersV2 fragmentVouchersV2);
}
