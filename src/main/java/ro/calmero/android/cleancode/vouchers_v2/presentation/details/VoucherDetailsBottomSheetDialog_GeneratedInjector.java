/*
 * Entry point in the fragment component. Hilt_VoucherDetailsBottomSheetDialog.inject casts its
 * component to this interface to fill the sheet's fields.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoucherDetailsBottomSheetDialog_GeneratedInjector {
  void injectVoucherDetailsBottomSheetDialog(VoucherDetailsBottomSheetDialog voucherDetailsBottomSheetDialog);
}
