package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityReserveInShowroom : Hilt_ActivityReserveInShowroom()
