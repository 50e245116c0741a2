/*
 * Binds a single fashion banner into a product-details list row. A full bind, with no payloads,
 * draws the banner image and its click handler. Payloads make partial updates instead: resume and
 * show redraw the banner, hide hides only the image, and in-viewport reports an impression. The
 * impression is reported at most once per item, because the item itself records whether it has
 * been tracked. Both callbacks are optional, so clicks and impressions are silently dropped when
 * they are not supplied.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.fashion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.product.domain.model.fashion.ProductDetailsItemFashionBanner
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.AdapterProductDetailsContent
import ro.calmero.android.databinding.ItemProductDetailsFashionBannerBinding
import ro.calmero.android.holders.Banner

class ProductDetailsFashionBannerVH(
    view: View,
    private val onBannerSelectedFn: ((banner: Banner, position: String) -> Unit)? = null,
    private val onBannerImpressionFn: ((banner: Banner, position: String) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemProductDetailsFashionBannerBinding.bind(itemView)

    fun bind(item: ProductDetailsItemFashionBanner, payloads: List<Any>) {
        // Non-empty payloads mean a partial update, so the full bind is skipped and each payload
        // is handled in list order; unknown payloads are ignored.
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                when (payload) {
                    AdapterProductDetailsContent.Payload.ON_ACTIVITY_RESUME -> {
                        bindBanner(item)
                    }
                    HomeContentAdapter.Payload.IN_VIEW_PORT -> {
                        // The tracked flag is set before the callback runs, so repeated
                        // IN_VIEW_PORT payloads for the same item fire only one impression; when
                        // the banner is null nothing is marked, and a later pass can still track
                        // it.
                        if (!item.hasBeenTracked()) {
                            item.banner?.let { banner ->
                                item.markAsTracked()
                                onBannerImpressionFn?.invoke(banner, positionProductBanner)
                            }
                        }
                    }
                    AdapterProductDetailsContent.Payload.SHOW_BANNER -> {
                        bindBanner(item)
                    }
                    AdapterProductDetailsContent.Payload.HIDE_BANNER -> {
                        binding.ivBanner.hide()
                    }
                    else -> {
                        // no - op
                    }
                }
            }
        } else {
            bindBanner(item)
        }
    }

    private fun bindBanner(item: ProductDetailsItemFashionBanner) {
        val banner = item.banner
        if (banner != null) {
            // The white view is shown only above the first item and is removed from layout for the
            // others.
            binding.whiteView.visibility = if (item.isFirst) View.VISIBLE else View.GONE

            binding.ivBanner.setImageAndVisibility(
                banner.image,
                View.GONE,
                item.screenWidth
            )
            // The listener is replaced on every bind, so it always captures the banner of the item
            // bound last.
            binding.ivBanner.setOnClickListener {
                onBannerSelectedFn?.invoke(banner, positionProductBanner)
            }
        } else {
            // With no banner only the image is hidden; whiteView keeps whatever visibility an
            // earlier bind gave it.
            binding.ivBanner.hide()
        }
    }

    companion object {
        val layout = R.layout.item_product_details_fashion_banner
        /**
         * Every click and impression from this holder reports this same fixed position string.
         */
        const val positionProductBanner = "0"
    }
}
