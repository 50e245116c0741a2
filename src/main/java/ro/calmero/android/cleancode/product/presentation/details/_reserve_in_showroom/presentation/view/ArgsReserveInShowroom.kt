package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view

import java.io.Serializable
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

/** The product to reserve, with the offer of it to reserve when that is not the product's own. */
data class ArgsReserveInShowroom(val product: Product, val offer: Offer? = null) : Serializable
