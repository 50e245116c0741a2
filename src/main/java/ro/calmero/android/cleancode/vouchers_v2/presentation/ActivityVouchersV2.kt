package ro.calmero.android.cleancode.vouchers_v2.presentation

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityVouchersV2 : Hilt_ActivityVouchersV2()
