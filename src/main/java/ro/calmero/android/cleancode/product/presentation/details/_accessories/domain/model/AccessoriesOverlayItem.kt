/*
 * Holds what an accessories overlay shows: the product, its display offer, recommendations, and
 * the chosen extra-warranty and ProtectPlus items. It is Parcelable, so it can be passed whole.
 * create seeds both service lists from a ProductDomainLayer. The add and remove methods then edit
 * those same mutable lists in place, and the hasSelected properties read them.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ro.calmero.android.cleancode._common.extensions.isExtraWarranty
import ro.calmero.android.cleancode._common.extensions.isProtectPlus
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItem

@Parcelize
data class AccessoriesOverlayItem(
        val product: Product?,
        val offer: Offer?,
        val recommendations: Recommendations,
        val selectedWarranties: MutableList<ServiceItem>,
        val selectedProtectPlus: MutableList<ServiceItem>,
        val lineId: String?,
        val geniusOrderValue: GeniusOrderValueDomain? = null
) : Parcelable {

    // Warranties
    val hasSelectedWarranties
        get() = selectedWarranties.isNotEmpty()

    /**
     * Duplicates are not checked, so adding an equal item twice keeps two entries. Each remove
     * call drops only the first equal one.
     */
    fun addNewWarranty(serviceItem: ServiceItem) {
        selectedWarranties.add(serviceItem)
    }

    fun removeWarranty(serviceItem: ServiceItem) {
        selectedWarranties.remove(serviceItem)
    }

    // ProtectPlus
    val hasSelectedProtectPlus
        get() = selectedProtectPlus.isNotEmpty()

    fun addNewProtectPlus(serviceItem: ServiceItem) {
        selectedProtectPlus.add(serviceItem)
    }

    fun removeProtectPlus(serviceItem: ServiceItem) {
        selectedProtectPlus.remove(serviceItem)
    }

    companion object {

        fun create(domainLayer: ProductDomainLayer, recommendations: Recommendations
                   , geniusOrderValue: GeniusOrderValueDomain? = null): AccessoriesOverlayItem {
            val product = domainLayer.product
            val offer = domainLayer.getDisplayOffer()
            val filteredRecos =
                    recommendations.copy().apply {
                        // We don't need this anymore, free the memory
                        processedListingItems = listOf()
                    }

            // A service counts only if it has a selectedItem and isExtraWarranty holds. Those
            // selectedItem values go into a new mutable list, and null services gives an empty
            // list.
            val warranties =
                    domainLayer.services.orEmpty()
                            .filter { service -> service.selectedItem != null
                                    && service.isExtraWarranty()}
                            .mapNotNull { it.selectedItem }
                            .toMutableList()

            // This uses the same selection as the warranties with isProtectPlus instead, so a
            // service passing both checks would land in both lists.
            val protectPlusList = domainLayer.services.orEmpty()
                    .filter {service -> service.selectedItem !=null
                            && service.isProtectPlus()}
                    .mapNotNull { it.selectedItem }
                    .toMutableList()

            // cartLineId becomes lineId, and geniusOrderValue is passed through unchanged, null
            // when the caller omits it.
            return AccessoriesOverlayItem(product, offer, filteredRecos, warranties, protectPlusList,
                    domainLayer?.cartLineId, geniusOrderValue)
        }
    }
}
