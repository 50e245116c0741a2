package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing

import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryDataModel
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * What opens the add-to-cart recommendations page for a product just added to the cart. toBundle gives the arguments
 * FragmentATCRec reads (the product, the genius order value, the referer and where it opens from); the voucher,
 * campaign and free-delivery details are not among them.
 */
data class AtcRecArgs(
    val product: ProductDomainLayer,
    val source: RefererProd? = null,
    val mode: ATCRecDisplayModeConfig,
    val voucherCampaignSefName: String? = null,
    val shouldDisplayProgressVoucherHeader: Boolean = false,
    val cmsCampaignId: String? = null,
    val geniusOrderValue: GeniusOrderValueDomain? = null,
    val freeDeliveryData: FreeDeliveryDataModel? = null
) {
    fun toBundle() = FragmentATCRec.Args(product, geniusOrderValue, source, displayModeConfig = mode).toBundle()
}
