package ro.calmero.android.cleancode.vouchers_v2.presentation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentVouchersV2 : Hilt_FragmentVouchersV2()
