/*
 * Renders one product card in a RecyclerView product listing, using one of five layouts chosen by
 * ViewType. A Delegator inflates the layout for the current ViewType and builds ProductListingVH.
 * It gives every holder the same listener and the same three recycled-view pools for the nested
 * image, characteristics and color lists. The constructor wires clickable children to
 * ProductListingListener once. bind then either redraws the whole card from a ProductListingModel
 * or, when payloads are given, refreshes only the parts each Payload names. The companion supplies
 * a two-column GridLayoutManager and an item decoration; both read the adapter's view types to
 * size and space the cells.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode._common.extensions.bind
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart.presentation.view.recurrent.adapter.viewholder.RecurrentProductsHeaderVH
import ro.calmero.android.cleancode.dsa.ui.listing.DSAListingLabelVH
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder.WalletBudgetItemVH
import ro.calmero.android.cleancode.product.domain.model.listing.CoreProductListingData
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing.util.getAllGiftModelsListFrom
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyCharacteristicsView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingFamilyColorSprites
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingOtherOfferGiftView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingOtherOfferInfoView
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.ProductListingOtherOfferLabelTextView
import ro.calmero.android.cleancode.product.util.bind
import ro.calmero.android.cleancode.product.util.load
import ro.calmero.android.utils.Utils

/**
 * Every binding child is read with ?., so a child that is absent from the inflated layout is
 * skipped during both setup and bind.
 */
class ProductListingVH(
    view: View,
    imageGallerySharedPool: RecycledViewPool,
    familyCharacteristicsSharedPool: RecycledViewPool,
    familyColorSpritesSharedPool: RecycledViewPool,
    val listener: ProductListingListener,
) : LiveVH<ProductListingModel>(view) {

    /**
     * These are partial-update markers that arrive in bind's payloads list; each one handled there
     * rebinds only its own views instead of the whole card.
     */
    enum class Payload {
        UpdateFavState,
        UpdateSelectionState,
        UpdateDeliveryEstimation,
        UpdateVoucherCampaignBadge,
        UpdateAdultConsent,
        UpdateRecommendationAds,
    }

    val binding: ProductListingVHBinding = ProductListingVHBinding.bind(itemView)

    /**
     * Listeners are set once per holder and read adapterPosition only when the event fires, so
     * they report the item's current position even after moves; during removal that value is
     * RecyclerView.NO_POSITION, which the listener receives unchanged.
     */
    init {
        itemView.setOnLongClickListener { listener.onLongClick(adapterPosition) }
        itemView.setOnClickListener { listener.onClickProduct(adapterPosition) }
        // The nested gallery takes its item views from the pool shared by every holder of the same
        // Delegator, and the scroll indicator tracks that same list.
        binding.imageGallery?.run {
            setRecycledViewPool(imageGallerySharedPool)
            binding.galleryScrollIndicator?.attachToRecyclerView(this)
        }
        binding.familyCharacteristicsView?.setRecycledViewPool(familyCharacteristicsSharedPool)
        binding.familyColorSprites?.setRecycledViewPool(familyColorSpritesSharedPool)
        binding.viewProductAddToCart?.setOnClickListener { listener.onClickATC(adapterPosition) }
        binding.favoritesView?.setOnClickListener { listener.onClickATF(adapterPosition) }
        binding.pricesView?.setInfoClickListener { listener.onClickPriceInfo(adapterPosition) }
        binding.pricesView?.setRecycleWarrantyClickListener { listener.onClickRecycleWarrantyInfo(adapterPosition) }
        binding.ivContextualMenu?.setOnClickListener { listener.onClickContextualMenu(adapterPosition, it) }
        binding.btnSeeDetails?.setOnClickListener { listener.onClickSeeDetailsButton(adapterPosition) }
        // Forwards the new checked state together with the position at the time of the change.
        binding.buyBackView?.setOnCheckedChangeListener { _, isChecked ->
            listener.onCheckedChangeBuyBack(adapterPosition, isChecked)
        }
        binding.consentAdultView?.setOnClickListener { listener.onClickAdultConsent() }
    }

    /**
     * With null or empty payloads every view is rebound from data; otherwise only the parts named
     * by Payload values are refreshed, and any value with no branch below is ignored.
     */
    override fun bind(data: ProductListingModel, payloads: List<Any>?) {
        if (payloads.isNullOrEmpty()) {
            // A non-clickable item disables the whole card, and the gallery tap forwarding below
            // checks the same flag.
            itemView.isEnabled = data.core.isClickable
            binding.parent?.isActivated = data.core.isSelected
            // Stroke visibility follows hasStroke, but its background drawable is replaced only
            // when the destination forces a card stroke.
            binding.strokeView?.run {
                visibility = if (data.core.hasStroke) VISIBLE else GONE
                if (data.destination.forceCardStroke) {
                    background = context?.getDrawableCompat(data.core.strokeDrawableRes)
                }
            }
            binding.favoritesView?.bind(data.core.isFavorite, data.core.displayATF)
            binding.ivContextualMenu?.visibility = if (data.destination.displayContextualMenu) VISIBLE else GONE
            binding.tvHeader?.setTextAndVisibility(data.fav.listName)
            // Gallery taps become a click on the whole card only when the item is clickable, so
            // onClickProduct is not reached for disabled items; long presses are always forwarded.
            binding.imageGallery?.run {
                bind(data.core.images,
                    { if (data.core.isClickable) itemView.performClick() },
                    { itemView.performLongClick() })
            }
            binding.ivOutOfStock?.load(data.microsite.outOfStockImageUrl)
            // The indicator gets the image count so that it matches the gallery bound just above.
            binding.galleryScrollIndicator?.bind(imagesCount = data.core.images.size)
            binding.discountBadgesView?.bind(data.core.productDiscountBadges)
            binding.campaignBadgesView?.bind(data.core.productCampaignBadges)
            binding.tvName?.text = data.core.processedName
            binding.familyCharacteristicsView?.bind(data.family.familyCharacteristics)
            binding.familyCharacteristicsAvailableView?.bind(data.family.familyCharacteristics)
            binding.familyColorSprites?.bind(data.family.familyColorSprites)
            binding.ratingsView?.bind(data.core.feedback)
            binding.availabilityView?.run {
                bind(
                    availability = data.core.run {
                        if (isVoucherRequestEnabledInListing) {
                            if (isVoucherRequestEnabledInListing && availability?.code != "in_stock") return@run availability
                            if (!isOtherOffersListingRedesign) return@run null
                        }
                        availability
                    },
                    priceCouponApplied = data.atcConfig.isBfLayoutEnabled,
                    isNewUnfairProductsLayout = data.core.isNewUnfairProductsDisplayed
                )
            }

            // with the new unfair products layout the vendor label is shown only for Regular, otherwise always
            val shouldShowVendorsV1ShowedForCurrentLayout = (data.core.isNewUnfairProductsDisplayed && ViewType.Regular.id == itemViewType).or(!data.core.isNewUnfairProductsDisplayed)
            // When the layout rule above is not met, the label is passed as null while the vendor
            // rating is still bound.
            binding.vendorView?.bind(
                label = if (shouldShowVendorsV1ShowedForCurrentLayout.normalize()) data.core.vendorLabel else null,
                rating = data.core.vendorRating,
            )

            // The wallet badge counts only for the Rec layout; when it or a voucher campaign label
            // is present, the promo badges are bound with null.
            val hasWalletBadge = data.core.walletBadge != null && ViewType.Rec.id == itemViewType
            binding.promoBadgesView?.bind(if (hasVoucherCampaignLabel(data.core) || hasWalletBadge) null else data.core.productPromoBadges)

            // Only the Grid layout, which fills one of two columns, asks for prices split over
            // several lines.
            binding.pricesView?.bind(
                prices = data.core.processedPrices,
                isNewUnfairProductsDisplayed = data.core.isNewUnfairProductsDisplayed,
                shouldDisplayPriceOnMultipleLines = ViewType.Grid.id == itemViewType
            )
            binding.tvMetroMultiplier?.bind(data.original.offer?.bundleFirst)
            binding.viewProductAddToCart?.bind(data)
            binding.btnSeeDetails?.bind(data.microsite.seeDetailsLabel)

            binding.buyBackView?.bind(data.core.buyBack)

            binding.tvDeliveryEstimation?.setTextAndVisibility(data.core._deliveryEstimation)

            binding.tvWalletInstallments?.setTextAndVisibility(data.core.walletBadge?.description)
            binding.ivWalletInstallments?.setImageAndVisibility(data.core.walletBadge?.iconUrl, goneIf = GONE)
            binding.voucherCampaignView?.bind(data.core.voucherCampaignBadges)

            binding.consentAdultView?.visibility = if (data.core.displayAdultMask) VISIBLE else GONE

            // This container is rebuilt on each full bind; clearing it first stops views from a
            // previously bound product piling up in a recycled holder. Children are appended in a
            // fixed order: gift rows, then the GSPR info row, then the other-vendor row.
            binding.additionalLinksView?.let { container ->
                container.removeAllViews()
                // The gift rows depend on the user's adult consent as well as on the offer.
                getAllGiftModelsListFrom(data.original.offer, data.core.hasUserAdultConsent)
                    .takeIf { it.isNotEmpty() }?.forEach { giftItemModel ->
                        ProductListingOtherOfferGiftView(container.context).also {
                            it.bind(giftItemModel)
                            container.addView(it)
                        }
                    }

                data.productGSPRListingData?.let { gsprData ->
                    ProductListingOtherOfferInfoView(container.context).also {
                        // Tapping the GSPR row opens its link in a webview, using the row's own
                        // context.
                        it.bind(gsprData.gsprLabel, R.drawable.ic_gspr_24dp) { Utils.openUrlInWebview(it.context, gsprData.gsprLink) }
                        container.addView(it)
                    }
                }

                data.original.offer.vendor?.let { vendorData ->
                    ProductListingOtherOfferInfoView(container.context).also {
                        // The text fills the vendor placeholder of the string resource with the
                        // vendor's display name, or an empty string when that is missing; the tap
                        // reaches onClickSeeVendorProducts only when the vendor has an id.
                        it.bind(
                            text = Phrase.from(it.context, R.string.other_vendor_products).put("vendor", vendorData.name?.display.orEmpty()).format().toString(),
                            iconResId = R.drawable.ic_seller_24dp,
                            onClickListener = {
                                vendorData.id?.run {
                                    listener.onClickSeeVendorProducts(this)
                                }
                            }
                        )
                        container.addView(it)
                    }
                }
            }

            binding.additionalLabelsView?.let { container ->
                container.removeAllViews()
                // The container is hidden when there are no labels; otherwise, after the old views
                // are cleared, one text view is added per label.
                binding.additionalLabelsView?.visibility = if (data.core.labels.isNotEmpty()) VISIBLE else GONE
                data.core.labels.forEach { label ->
                    container.context.run {
                        ProductListingOtherOfferLabelTextView(this).also {
                            it.bind(label)
                            container.addView(it)
                        }
                    }
                }
            }
        } else for (payload in payloads) when (payload) {
            // Refreshes only the favorite toggle, with the same call the full bind uses.
            Payload.UpdateFavState -> {
                binding.favoritesView?.bind(data.core.isFavorite, data.core.displayATF)
            }
            Payload.UpdateSelectionState -> {
                binding.parent?.isActivated = data.core.isSelected
            }
            Payload.UpdateDeliveryEstimation -> {
                binding.tvDeliveryEstimation?.setTextAndVisibility(data.core._deliveryEstimation)
            }
            Payload.UpdateVoucherCampaignBadge -> {
                binding.voucherCampaignView?.bind(data.core.voucherCampaignBadges)
                // takeUnless yields null when a voucher campaign label exists, so the promo badges
                // are cleared in that case.
                binding.promoBadgesView?.bind(data.core.run { productPromoBadges.takeUnless { hasVoucherCampaignLabel(this) } })
            }
            Payload.UpdateAdultConsent -> {
                binding.consentAdultView?.visibility = if (data.core.displayAdultMask) VISIBLE else GONE
            }
        }
    }

    /**
     * This is true only when voucher requests are enabled and the badge list is non-null and
     * non-empty; a null list counts as no label.
     */
    private fun hasVoucherCampaignLabel(data: CoreProductListingData): Boolean = data.isVoucherRequestEnabledInListing && (data.voucherCampaignBadges?.isNotEmpty() == true)

    /**
     * Creates holders for any ProductListingModel, one layout at a time. The default pools are
     * made per Delegator, so holders share them only within the same delegator.
     */
    open class Delegator(
        private val listener: ProductListingListener,
        private val imageGallerySharedPool: RecycledViewPool = RecycledViewPool(),
        private val familyCharacteristicsSharedPool: RecycledViewPool = ProductListingFamilyCharacteristicsView.createRecycledViewPool(),
        private val familyColorSpritesSharedPool: RecycledViewPool = ProductListingFamilyColorSprites.createRecycledViewPool(),
    ) : VHDelegator<ProductListingModel>() {

        // Starts on Regular so that create has a layout before any bindViewType update arrives.
        init {
            viewType = ViewType.Regular.id
        }

        // Read by create; within this class only bindViewType changes it, always together with
        // viewType, so the two stay matched.
        protected var viewTypeEnum: ViewType = ViewType.Regular

        /** Keeps the view type in sync with [viewTypeData]; [create] inflates the layout of the latest value. */
        fun bindViewType(viewTypeData: LiveData<ViewType>, owner: LifecycleOwner) {
            viewTypeData.observe(owner) {
                viewTypeEnum = it
                viewType = it.id
            }
        }

        // Inflates the layout of the ViewType that is current at creation time; holders created
        // earlier keep the layout they were built with.
        override fun create(parent: ViewGroup) = ProductListingVH(
            view = parent.newView(viewTypeEnum.layout),
            imageGallerySharedPool = imageGallerySharedPool,
            familyCharacteristicsSharedPool = familyCharacteristicsSharedPool,
            familyColorSpritesSharedPool = familyColorSpritesSharedPool,
            listener = listener,
        )

        // Accepts every ProductListingModel regardless of ViewType.
        override fun matchesViewType(item: Any) = item is ProductListingModel
    }

    /**
     * Every callback has a default that does nothing, so implementers override only the events
     * they handle; onLongClick returns false, which tells Android the long click was not consumed.
     */
    interface ProductListingListener {
        fun onLongClick(position: Int) = false
        fun onClickProduct(position: Int) = Unit
        fun onClickATC(position: Int) = Unit
        fun onClickATF(position: Int) = Unit
        fun onClickPriceInfo(position: Int) = Unit
        fun onClickRecycleWarrantyInfo(position: Int) = Unit
        fun onClickContextualMenu(position: Int, anchor: View) = Unit
        fun onClickSeeDetailsButton(position: Int) = Unit
        fun onCheckedChangeBuyBack(position: Int, checked: Boolean) = Unit
        fun onClickAdultConsent() = Unit
        fun onClickSeeVendorProducts(vendorId: Int) = Unit
    }

    /**
     * layout is inflated per type, and id is the adapter view type that the companion's span
     * lookup and decoration compare against. spanSize is the column count out of the grid's two:
     * Regular, Big and Rec default to 2 (a full row), while Grid and Fashion take 1, giving two
     * cells per row.
     */
    enum class ViewType(
        val layout: Int,
        val icon: Int,
        val id: Int,
        val spanSize: Int = 2,
        val trackingName: String,
        val displayId: Int,
    ) {
        Regular(
            layout = layoutRegular,
            icon = R.drawable.ic_view_type_grid,
            id = 374541,
            trackingName = "Small Item List",
            displayId = 1
        ),
        Big(
            layout = layoutBig,
            icon = R.drawable.ic_view_type_list,
            id = 374542,
            trackingName = "Big Item List",
            displayId = 3
        ),
        Grid(
            layout = layoutGrid,
            icon = R.drawable.ic_view_type_big,
            id = 374543,
            spanSize = 1,
            trackingName = "Grid",
            displayId = 2
        ),
        /**
         * Fashion repeats Grid's icon, span and displayId and differs only in layout, id and
         * trackingName.
         */
        Fashion(
            layout = layoutFashion,
            icon = R.drawable.ic_view_type_big,
            id = 374544,
            spanSize = 1,
            trackingName = "Fashion Grid",
            displayId = 2
        ),
        Rec(
            layout = layoutRec,
            icon = R.drawable.ic_view_type_grid,
            id = 374545,
            trackingName = "Rec Grid",
            displayId = 1
        );

        /**
         * Cycles Regular to Grid to Big and back to Regular; Fashion drops into the cycle at Big,
         * and Rec stays Rec. For example, three calls starting from Grid give Big, Regular, Grid.
         */
        fun next() = when (this) {
            Regular -> Grid
            Big -> Regular
            Grid -> Big
            Fashion -> Big
            else -> this
        }

        /**
         * Turns Grid into Fashion when [useFashion] is set, and Fashion back into Grid when it is not.
         */
        fun normalize(useFashion: Boolean): ViewType {
            // Every other type, Rec included, is returned unchanged whatever useFashion is.
            return when {
                this == Grid && useFashion -> Fashion
                this == Fashion && !useFashion -> Grid
                else -> this
            }
        }

        companion object {
            /**
             * Maps an adapter view type back to its ViewType; any unknown id, such as one owned by
             * another delegator, becomes Regular.
             */
            fun fromAdapterViewType(type: Int) = when (type) {
                Regular.id -> Regular
                Big.id -> Big
                Grid.id -> Grid
                Fashion.id -> Fashion
                Rec.id -> Rec
                else -> Regular
            }
        }
    }

    companion object {
        private val layoutRegular = R.layout.item_product_listing_v2_regular
        private val layoutBig = R.layout.item_product_listing_v2_big
        private val layoutGrid = R.layout.item_product_listing_v2_grid
        private val layoutFashion = R.layout.item_product_listing_v2_fashion
        private val layoutRec = R.layout.item_product_listing_v2_rec

        /**
         * The grid has two columns in total, and each position's span comes from its view type.
         * Grid and Fashion items therefore pair up side by side, while all other items span both
         * columns.
         */
        fun getLayoutManager(
            rv: RecyclerView,
            ctx: Context,
        ) = GridLayoutManager(ctx, 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // view types that are not product layouts fall back to Regular and take the full row
                override fun getSpanSize(position: Int): Int =
                    ViewType.fromAdapterViewType(rv.adapter?.getItemViewType(position) ?: ViewType.Regular.id).spanSize
            }
        }

        /**
         * Offsets depend on the adapter view type at each child's position. margin comes from
         * 4.toPx(), and halfMargin and doubleMargin are derived from it once, when the object is
         * created; if margin were 10, half would be 5 and double 20.
         */
        val itemDecorator = object : RecyclerView.ItemDecoration() {
            private val margin = 4.toPx()
            private val halfMargin = margin / 2
            private val doubleMargin = margin * 2

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Views that have no adapter position, such as those whose item was just removed,
                // get no offsets set here.
                parent.getChildAdapterPosition(view)
                    .takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { masterItemsIndex ->
                        val adapterViewType = (parent.adapter?.getItemViewType(masterItemsIndex))
                        when {
                            // Grid and Fashion cells use half a margin on each side, so two
                            // neighbouring cells leave one full margin between them and half a
                            // margin at the list edges.
                            adapterViewType == ViewType.Grid.id ||
                                    adapterViewType == ViewType.Fashion.id -> {
                                outRect.set(halfMargin, margin, halfMargin, 0)
                            }

                            adapterViewType == 23421 -> {
                                outRect.set(doubleMargin, doubleMargin, doubleMargin, margin)
                            }

                            adapterViewType == WalletBudgetItemVH.Delegator.viewTypeWalletBudget -> {
                                outRect.set(halfMargin, margin, halfMargin, 0)

                            }

                            adapterViewType == DSAListingLabelVH.Delegator.dsaViewType -> {
                                outRect.set(halfMargin, 0, halfMargin, 0)
                            }
                            adapterViewType == RecurrentProductsHeaderVH.Delegator.thisViewType -> {
                                outRect.set(0, 0, 0, 0)
                            }

                            else -> {
                                outRect.set(margin, margin, margin, 0)
                            }
                        }
                    }
            }
        }
    }
}
