/*
 * Two extension helpers run a caller-supplied block on one service group from the item's offer,
 * silently skipping when the offer or that group is null.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.utils

import ro.calmero.android.cleancode._common.extensions.findExtraWarrantyService
import ro.calmero.android.cleancode._common.extensions.findProtectPlusService
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AccessoriesOverlayItem
import ro.calmero.android.holders.ServiceItemsGroup

fun AccessoriesOverlayItem.withExtraWarrantyService(block: ServiceItemsGroup.() -> Unit) {
    offer?.let {
        // apply makes the found group the block's receiver, and its return value is discarded.
        it.findExtraWarrantyService()?.apply(block)
    }
}

/**
 * Same null-skipping path as withExtraWarrantyService, using the protect-plus lookup instead.
 */
fun AccessoriesOverlayItem.withProtectPlusService(block: ServiceItemsGroup.() -> Unit) {
    offer?.let {
        it.findProtectPlusService()?.apply(block)
    }
}
