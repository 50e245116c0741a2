/*
 * Binds one resealed Offer into a list row: its label, an add-to-cart widget, the row click, an
 * optional buyback enrollment checkbox, the product image and the prices. Three TextViewComponents
 * are attached to the price and discount text views when the holder is built. They are then handed
 * to ProductPricesBindableComponent, which fills them from buildProductPrice at the end of bind.
 * Because rows are reused, bind resets the description line limit and the buyback checkbox on
 * every call. The checkbox state is read through isBuybackChecked only when the cart widget is
 * clicked.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.buildProductPrice
import ro.calmero.android.cleancode._common.extensions.getHasBundle
import ro.calmero.android.cleancode._common.extensions.getResealedImageForListing
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.presentation.listing.bindablecomponent.ProductPricesBindableComponent
import ro.calmero.android.databinding.ItemProductResealedBinding
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.Utils

@Deprecated("Use ProductListingVH")
class ResealedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemProductResealedBinding.bind(itemView)

    /**
     * Captured once from the layout, so bind can restore it after a row with a discount has
     * lowered it to 3.
     */
    private val descriptionMaxLines = binding.tvResealedProductDescription.maxLines

    val initialPriceVhComponent = TextViewComponent()
    val currentPriceVhComponent = TextViewComponent()
    private val discountPriceVhComponent = TextViewComponent()

    /**
     * Only the initial, current and discount components are supplied here; the other slots are
     * passed null.
     */
    private val pricesBindableComponent = ProductPricesBindableComponent(
        itemView.context,
        initialPriceVhComponent,
        null,
        currentPriceVhComponent,
        discountPriceVhComponent,
        null,
        null,
        false
    )

    init {
        // Runs once per holder, so every later bind writes into this row's own text views.
        initializeVhComponents()
    }

    private fun initializeVhComponents() {
        initialPriceVhComponent.instantiate(binding.tvResealedProductPriceInitial)
        currentPriceVhComponent.instantiate(binding.tvResealedProductPriceCurrent)
        discountPriceVhComponent.instantiate(binding.tvResealedDiscount)
    }

    fun bind(item: Offer?, primaryProduct: Product, callback: ResealedItemListener?, showDiscount: Boolean, isRedesignBuyback: Boolean) {
        // Reset before the discount branch because a reused holder may still carry the 3-line
        // limit from an earlier row.
        binding.tvResealedProductDescription.maxLines = descriptionMaxLines
        if (showDiscount) {
            // The discount shows only when showDiscount is true and the offer has a discount; with
            // showDiscount false it stays hidden even if a discount exists.
            if (item?.price?.discount != null) {
                binding.tvResealedProductDescription.maxLines = 3
                binding.tvResealedDiscount.visibility = View.VISIBLE
            } else {
                binding.tvResealedDiscount.visibility = View.GONE
            }
        } else binding.tvResealedDiscount.visibility = View.GONE

        binding.tvResealedProductDescription.text = item?.description?.offerLabel.orEmpty()

        // The add-to-cart view is nullable in the binding; when it is null, no cart click handler
        // is set.
        binding.avResealedProductAddToCart?.let { widget ->
            widget.setAnimationPath(item.hasOnlyInShowroomFlag())
            widget.setOnClickListener {
                item?.let {
                    // The buyback flag is evaluated at click time, so it reflects the checkbox as
                    // the user left it.
                    callback?.addProductToCart(it, isBuybackChecked)
                }
            }
        }

        itemView.setOnClickListener {
            item?.let {
                callback?.onItemClicked(it, adapterPosition)
            }
        }

        // Buyback
        val buyback = item?.buybackV2
        // A null or empty message hides the whole buyback block, which also makes isBuybackChecked
        // false.
        if (buyback?.message.isNullOrEmpty()) {
            binding.llBuyback.hide()
        } else {
            // Drawable alpha runs from 0 to 255, so 25 draws the background mostly transparent.
            binding.llBuyback.background.alpha = 25
            binding.llBuyback.show()
            binding.cbBuyBackEnroll.text = buyback?.message.orEmpty()
            // Unchecked on every bind so a reused row does not carry over an earlier enrollment.
            binding.cbBuyBackEnroll.isChecked = false
            val infoUrl = buyback?.detailsUrl.orEmpty()
            binding.ivInfo.visibility = if (infoUrl.isNotEmpty()) View.VISIBLE else View.GONE
            binding.ivInfo.setOnClickListener {
                callback?.onBuybackInfoClicked(infoUrl)
            }
        }
        // Image
        val imageResealed = if (item != null) getResealedImageForListing(item) else null
        // Image order: the offer's resealed image first, then the first bundle item if the primary
        // offer has a bundle, else the primary product. A null item also falls through to the
        // fallbacks.
        val imageForProduct = if (imageResealed.isNullOrEmpty()) {
            if (primaryProduct.offer?.getHasBundle().normalize()) {
                Utils.getImageUrlForProduct(primaryProduct.offer?.bundleFirst?.items?.get(0), 2)
            } else {
                Utils.getImageUrlForProduct(primaryProduct, 2)
            }
        } else {
            imageResealed
        }

        Glide.with(itemView.context)
            .load(imageForProduct)
            .into(binding.customResealedProductIcon.findViewById<ImageView>(R.id.img_product))

        val priceModel = buildProductPrice(primaryProduct, item)
        pricesBindableComponent.bind(priceModel)
    }

    private val isBuybackChecked: Boolean
        get() = binding.llBuyback.isVisible == true && binding.cbBuyBackEnroll.isChecked

    interface ResealedItemListener {
        fun addProductToCart(productUsed: Offer, isBuybackChecked: Boolean)
        fun onItemClicked(offer: Offer, position: Int)
        fun onBuybackInfoClicked(url: String)
    }

    companion object {
        /**
         * Layout the adapter inflates for this holder.
         */
        val resIdLayout: Int
            get() = R.layout.item_product_resealed
    }
}
