package ro.calmero.android.cleancode.product.presentation.details._services.presentation.utils

import androidx.annotation.StringRes
import ro.calmero.android.R
import ro.calmero.android.holders.ServiceItemsGroup

/**
 * The screen title of a service group that brings no title of its own.
 */
@StringRes
fun ServiceItemsGroup.getServicesTitle(): Int =
    if (serviceType.isProtectPlus) R.string.service_protect_plus_title else R.string.service_extra_warranty_title
