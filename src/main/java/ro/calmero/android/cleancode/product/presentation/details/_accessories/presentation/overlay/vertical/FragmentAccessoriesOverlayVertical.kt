/*
 * Shows a grid of recommended accessory products in an overlay and lets the user open one, see
 * other offers, reserve it in a showroom or add it to the cart. onCreate reads the recommendation
 * set and source product from the arguments, and init creates the add-to-cart task and then fills
 * the RecyclerView. The SimpleProductListingAdapter calls back into this fragment for product
 * clicks and add-to-cart clicks. The add-to-cart lambda and openProductDetails build the same
 * referer from sourceProduct, recommendationItem and the clicked product. After opening details,
 * the fragment asks the host listener, if one is attached, to hide the bottom sheet.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.vertical

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.ListingProductGroupViewType
import ro.calmero.android.adapters.product.listing.ProductListener
import ro.calmero.android.adapters.product.listing.SimpleProductListingAdapter
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyCharacteristicItem
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.AccessoriesOverlayBottomSheetListener
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing.ui.viewholder.ProductIconScrollAdapterListener
import ro.calmero.android.cleancode.recommendations_v2.domain.model.AddToCartRecommendationsArea
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.shouldBeDisplayed
import ro.calmero.android.cleancode.remoteconfig.mapToStringArray
import ro.calmero.android.responses.AddToCartResponse
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.itemdecoration.ProductListingItemDecoration
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getQueryRefWithValues

class FragmentAccessoriesOverlayVertical : EmagFragment(), ProductListener,
    ProductIconScrollAdapterListener {

    /**
     * Set in onAttach only when the host context implements the listener. Otherwise it stays null
     * and the hideBottomSheet call in openProductDetails is skipped.
     */
    var listener: AccessoriesOverlayBottomSheetListener? = null
    /**
     * Stays null until init runs, so an add-to-cart click before that does nothing because of the
     * safe call. It is disposed in onDestroy.
     */
    private var addProductToCartTaskRX: AddProductToCartTaskRX? = null

    private var recommendationItem: Recommendations? = null
    private var sourceProduct: Product? = null
    /**
     * Read once, when the fragment is constructed. initRV passes it to shouldBeDisplayed to decide
     * whether the adapter shows add-to-cart buttons.
     */
    private val addToCartRecommendationsArea =
        Injection.provideRemoteConfigAdapter().getString("add_to_cart_recommendations_areas")

    /**
     * The Boolean and family-characteristic parameters are ignored. The when takes the first
     * matching branch, so an unfair price wins over the showroom-only flag. Only products with
     * neither condition reach the cart task.
     */
    val onAddToCartClickFn: (Product, Boolean, ProductFamilyCharacteristicItem?) -> Unit = { product, _, _ ->
        val refererProduct = RefererProd.Builder()
            .product(sourceProduct)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .provider(recommendationItem?.provider)
            .recId(recommendationItem?.id)
            .refCode(product.refCode)
            .scenarioId(recommendationItem?.scenarioId)
            .build()

        when {
            // Instead of adding to cart, this opens the other-offers screen with the product's
            // offer and the referer link.
            product.hasUnfairPrice() -> runWithContext { ctx ->
                startActivity(
                    ActivityOtherOffers.getStartIntent(
                        context = ctx,
                        args = OtherOffersArgs(
                            product = product,
                            sellingInfo = product.offer,
                            link = refererProduct.link
                        )
                    )
                )
            }

            // A showroom-only offer opens the reservation screen instead of calling the cart task.
            product.offer.hasOnlyInShowroomFlag().normalize() ->
                openReserveInShowroom(product)

            else -> {
                // The outcome is reported only through a success or error toast. The listing
                // itself is not changed.
                addProductToCartTaskRX?.execute(
                    KtDisposableSingleObserver<DataSourceResponse<AddToCartResponse>>(
                        onSuccess = {
                            toast(R.string.product_add_success)
                        },
                        onErrorFn = {
                            toast(R.string.product_add_error)
                        }
                    ),
                    AddProductToCartTaskRX.Params(
                        trackableProduct = TrackableProduct.fromProduct(product),
                        promoPack = ProductUtils.getPromoPackFromProduct(product),
                        refererProduct = refererProduct
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Either argument may be null. The keys must match the ones onCreate reads back.
         */
        fun newInstance(accessoriesItem: Recommendations?, product: Product?): FragmentAccessoriesOverlayVertical {
            return FragmentAccessoriesOverlayVertical().apply {
                arguments = Bundle().also {
                    it.putSerializable("KEY_ACCESSORIES_ITEM", accessoriesItem)
                    it.putSerializable("KEY_PRODUCT", product)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_accessories_overlay_vertical, container, false)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe casts leave the fields null when an argument is missing or has another type. In
        // that case the adapter receives null items and the referer gets null provider, id and
        // scenario values.
        recommendationItem = arguments?.getSerializable("KEY_ACCESSORIES_ITEM") as? Recommendations
        sourceProduct = arguments?.getSerializable("KEY_PRODUCT") as? Product
    }

    override fun init() {
        super.init()

        // The notification and network-error callbacks are wrapped into response and failure
        // checks. These checks are handed to the task provider.
        runWithCallbacks { notificationCallback: CheckNotificationsCallback, errorCallback: NetworkErrorsCallback ->
            val responseChecks = RemoteResponseChecks(notificationCallback)
            val failureChecks = RemoteFailureChecks(errorCallback)
            addProductToCartTaskRX =
                    provideAddProductToCartTaskRX(responseChecks, failureChecks)
        }

        // This runs after the task is created, although the lambda only reads the task at click
        // time.
        initRV()
    }

    private fun initRV() {
        // The display_badges config string is turned into an array and passed to the adapter as
        // layout conditions.
        val layoutConditions = mapToStringArray(
            Injection.provideRemoteConfigAdapter().getString("display_badges")
        )

        val adapter = SimpleProductListingAdapter(
            productListener = this,
            productIconScrollAdapterListener = this,
            layoutConditions = layoutConditions,
            onClickAddToCartFn = onAddToCartClickFn,
            showAddToCart = AddToCartRecommendationsArea.RecommendationsAddToCart.shouldBeDisplayed(
                addToCartRecommendationsArea
            )
        ).apply {
            // Recommended products are laid out as grid items.
            setProductGroupViewType(ListingProductGroupViewType.GRID)
            setItems(
                items = recommendationItem?.products?.toMutableList()
            )
        }

        // The same rvProducts view is looked up again below to add the decoration.
        requireView().findViewById<RecyclerView>(R.id.rvProducts).adapter = adapter

        // Items with a discount badge get the default spacing minus the badge's extra left margin.
        // For example, 16px default and 4px extra give 12px.
        val defaultMargin =
            resources.getDimensionPixelSize(R.dimen.listing_items_space_default)
        val discountMargin =
            defaultMargin - resources.getDimensionPixelSize(R.dimen.listing_item_badge_discount_extra_margin_left)

        requireView().findViewById<RecyclerView>(R.id.rvProducts)
            .addItemDecoration(ProductListingItemDecoration(discountMargin, defaultMargin))

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener is ignored and does not cause a crash.
        if (context is AccessoriesOverlayBottomSheetListener) {
            listener = context
        }
    }

    override fun onDestroy() {
        // Disposing here stops a pending add-to-cart request from showing a toast after the
        // fragment is destroyed.
        addProductToCartTaskRX?.dispose()
        super.onDestroy()
    }

    override fun onProductClicked(product: Product, position: Int) {
        openProductDetails(product)
    }

    /**
     * Icon scrolling needs no handling in this overlay.
     */
    override fun onIconScrolled() = Unit

    private fun openReserveInShowroom(product: Product) {
        runWithActivity { activity ->
            startActivity(
                ActivityReserveInShowroom.getStartIntent(
                    context = activity,
                    args = ArgsReserveInShowroom(
                        product = product
                    )
                )
            )
        }
    }

    override fun onProductOptionSelected(product: Product, resultCode: Int, data: Intent?, position: Int) {
    }

    /**
     * Opens the product details page and hides the bottom sheet.
     */
    private fun openProductDetails(product: Product) {
        // This is the same referer the add-to-cart lambda builds, so details pages and cart
        // additions are attributed the same way.
        val refererProduct = RefererProd.Builder()
            .product(sourceProduct)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .provider(recommendationItem?.provider)
            .recId(recommendationItem?.id)
            .refCode(product.refCode)
            .scenarioId(recommendationItem?.scenarioId)
            .build()

        // The query ref combines the clicked product's partNumberKey with the fixed position
        // "product_modal".
        val queryRef = getQueryRefWithValues(
            prevPartNumberKey = product.partNumberKey,
            position = "product_modal"
        )
        val trackingQueryParams = ProductTrackingQueryParams
            .Builder()
            .withRef(queryRef)
            .build()

        val trackingData = TrackingData
            .Builder()
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .headerReferer(refererProduct)
            .trackingQueryParams(trackingQueryParams)
            .build()

        // The details page opens with the BottomNavigation destination type and carries both the
        // query params and the header referer.
        runWithActivity { activity ->
            ProductDetailsHelper.open(
                activity = activity,
                productArgs = ProductArgs.create(
                    product = product,
                    link = refererProduct.link,
                    trackingQueryParams = trackingQueryParams,
                    trackingData = trackingData,
                    type = ProductDetailsDestinationType.BottomNavigation
                )
            )
        }

        // This runs even if runWithActivity had no activity to open the page with.
        listener?.hideBottomSheet()
    }

}
