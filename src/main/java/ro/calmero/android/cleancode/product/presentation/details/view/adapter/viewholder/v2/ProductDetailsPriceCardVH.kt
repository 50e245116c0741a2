package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemPickOffers
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.PickOffersState
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductUserVoucher
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.Vendor
import ro.calmero.android.holders.extractProductPrices

/**
 * The price card: the offer's price (the former one struck through, and the discount), its availability, the seller,
 * and the way to the product's other offers.
 */
class ProductDetailsPriceCardVH(
    view: View,
    private val onVendorClickFn: (Vendor) -> Unit,
    private val onPriceInfoIconClickFn: ((String) -> Unit)?,
    private val onInstallmentsClickFn: () -> Unit,
    private val onOfferClickFn: (ProductDetailsItemPickOffers, PickOffersState) -> Unit,
    private val onResealedOffersUnderPriceClickFn: ((product: Product) -> Unit)?,
    private val onVoucherClickListener: ViewProductUserVoucher.OnVoucherClickListener,
    private val onPersLabelImpression: ((obj: PersonalizedBenefit) -> Unit)?
) : RecyclerView.ViewHolder(view) {

    private val price: TextView = view.requireViewById(R.id.tvPrice)
    private val initialPrice: TextView = view.requireViewById(R.id.tvInitialPrice)
    private val discount: TextView = view.requireViewById(R.id.tvDiscount)
    private val availability: TextView = view.requireViewById(R.id.tvAvailability)
    private val vendor: TextView = view.requireViewById(R.id.tvVendor)
    private val otherOffers: TextView = view.requireViewById(R.id.tvOtherOffers)

    fun bind(item: ProductDetailsItemPriceCard) {
        val prices = item.mainProductPrice?.extractProductPrices(itemView.context, item.hasFairPrice, false)
        price.setTextAndVisibility(prices?.currentPriceUiBuilder?.build())
        initialPrice.setTextAndVisibility(prices?.initialPriceBuilder?.build())
        discount.setTextAndVisibility(prices?.discount)
        availability.setTextAndVisibility(item.availability?.text)
        val seller = item.offerVendor
        vendor.setTextAndVisibility(seller?.name?.display)
        vendor.setOnClickListener { seller?.let(onVendorClickFn) }
        val pickOffers = item.pickOffers
        otherOffers.visibility = if (pickOffers != null) View.VISIBLE else View.GONE
        otherOffers.setOnClickListener { pickOffers?.let { onOfferClickFn(it, PickOffersState.OTHER_OFFERS) } }
    }

    companion object {
        val layout = R.layout.item_product_details_price_card
    }
}
