package ro.calmero.android.cleancode.cart.presentation.util

import ro.calmero.android.holders.VendorLine

/** The vendor's display name of a cart line. */
fun VendorLine.getVendorNameLabel(): String? = vendor?.name?.display

/** Lines sold by the shop itself carry no vendor, or the shop's own vendor id. */
fun VendorLine.isVendorEmag(): Boolean = vendor?.id == null || vendor.id == SHOP_VENDOR_ID

private const val SHOP_VENDOR_ID = 1
