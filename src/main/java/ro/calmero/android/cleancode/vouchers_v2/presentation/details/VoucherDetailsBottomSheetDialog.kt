package ro.calmero.android.cleancode.vouchers_v2.presentation.details

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoucherDetailsBottomSheetDialog : Hilt_VoucherDetailsBottomSheetDialog()
