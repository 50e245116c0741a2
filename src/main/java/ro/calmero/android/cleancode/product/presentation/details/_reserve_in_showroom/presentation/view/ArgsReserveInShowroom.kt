package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import ro.calmero.android.holders.Product

data class ArgsReserveInShowroom(val product: Product)
