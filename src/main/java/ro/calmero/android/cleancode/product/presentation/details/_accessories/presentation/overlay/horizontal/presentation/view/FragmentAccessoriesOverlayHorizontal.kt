/*
 * Fills the accessories bottom sheet for one accessory: the service cards (eProtect and extra
 * warranty), a recommendations row and a genius slider. newInstance puts the item in the
 * arguments, initModel reads it back and builds and starts the presenter, and the presenter then
 * drives the screen through the bind and show methods of the view contract. User actions either go
 * back to the presenter or open other screens. An eProtect add goes through a form that is started
 * for result: the chosen service is kept in a field and only reaches the presenter in
 * onActivityResult. The presenter field is filled only through setPresenter, so every call on it
 * needs that step done first.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import org.koin.android.ext.android.getKoin

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagFragment
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideAddExtraServiceTaskRx
import ro.calmero.android.cleancode._common.di.provideAddProductToCartTaskRX
import ro.calmero.android.cleancode._common.di.provideAddRemoveProductsToFavorites
import ro.calmero.android.cleancode._common.di.provideRemoveExtraServiceTaskRx
import ro.calmero.android.cleancode._common.extensions.hasInstallationService
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.utils.RemoteFailureChecks
import ro.calmero.android.cleancode._common.utils.RemoteResponseChecks
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusSliderView
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.installation_service.presentation.DialogInstallationService
import ro.calmero.android.cleancode.installation_service.presentation.InstallationServiceArgs
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AccessoriesOverlayItem
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.RecommendationZone
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.AccessoriesOverlayBottomSheetListener
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.custom.ServiceAccessoryView
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.ContractAccessoriesOverlayHorizontal
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.presenter.PresenterAccessoriesOverlayHorizontal
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.ui.ActivityAccessories
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ActivityServices
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.DefaultRecTrackingImpl
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.holders.ServiceItem
import ro.calmero.android.holders.ServiceItemsGroup
import ro.calmero.android.holders.SubCategory
import ro.calmero.android.utils.objects.tracking.trackingData.ProductTrackingQueryParams
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData
import ro.calmero.android.utils.objects.tracking.utils.getQueryRefWithValues

/**
 * Fragment shown inside the accessories overlay bottom sheet
 */
class FragmentAccessoriesOverlayHorizontal : EmagFragment(), ContractAccessoriesOverlayHorizontal.View {

    companion object {
        /**
         * The item is stored under KEY_ACCESSORIES_ITEM, the same key initModel uses to read it
         * back, so the two must stay in step.
         */
        fun newInstance(accessoriesItem: AccessoriesOverlayItem) : FragmentAccessoriesOverlayHorizontal {
            return FragmentAccessoriesOverlayHorizontal().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ACCESSORIES_ITEM, accessoriesItem)
                }
            }
        }

        /**
         * Ties the startActivityForResult call in bindProtectPlus to the matching branch in
         * onActivityResult; any other request code goes to super.
         */
        private const val requestCodeEprotectForm = 101
        private const val KEY_ACCESSORIES_ITEM = "KEY_ACCESSORIES_ITEM"
    }

    /**
     * Assigned only in setPresenter. If that never ran, any access, including the one in
     * onDestroy, throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ContractAccessoriesOverlayHorizontal.Presenter
    /**
     * Null when the arguments lack the key. The null is then passed on to the presenter, referers
     * are built with a null product, and the eProtect offerId falls back to 0.
     */
    private var accessoriesItem: AccessoriesOverlayItem? = null
    /**
     * Set in onAttach only when the host activity implements the interface, or assigned from
     * outside since it is public; while null, hideBottomSheet does nothing.
     */
    var listener: AccessoriesOverlayBottomSheetListener? = null

    // Last eProtect service picked; it is added once its form returns OK
    private var currentEProtectSelectedItem: ServiceItem? = null

    /**
     * Read from the Koin remote config once, when the fragment object is constructed, so a config
     * change reaches only fragments created after it. It gates the installation-service branch of
     * add to cart.
     */
    private val isServiceLocalitiesEnabled: Boolean = getKoin().get<RemoteConfigAdapter>().getBoolean(
        "is_services_localities_modal_enabled"
    )
    /**
     * A single listener object is shared with the RecommendationsVH built in bindRecommendations;
     * the position arguments are ignored.
     */
    private val productRecommendationListener = object : ProductRecommendationListener {
        override fun onFavoriteRecommendationsClick(
            isChecked: Boolean,
            recProduct: ProductRecommendationItem,
            position: Int,
        ) {
            presenter.onFavoriteRecommendationsClick(isChecked, recProduct)
        }

        override fun onProductRecommendationsClick(
            recProduct: ProductRecommendationItem,
            position: Int,
        ) {
            openProductDetails(recProduct)
        }

        override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {
            // The first true case wins. For example, a product with an unfair price that is also
            // only in showroom opens other offers. An installation-service product goes to the
            // dialog only while the config flag is on; otherwise it falls through to the
            // presenter's add to cart.
            when {
                recProduct.hasUnfairPrice -> runWithContext {
                    startActivity(
                        ActivityOtherOffers.getStartIntent(
                            it, OtherOffersArgs(
                                product = recProduct.product,
                                productOffer = recProduct.product.offer,
                                recReferer = getRecReferer(recProduct).link
                            )
                        )
                    )
                }
                recProduct.product.hasOnlyInShowroomFlag() -> openReserveInShowroom(recProduct)
                recProduct.product.hasInstallationService && isServiceLocalitiesEnabled -> openInstallationServices(
                    recProduct
                )
                else -> presenter.onAddToCartRecommendationsClick(recProduct)
            }
        }
    }

    /**
     * Both lambda arguments are ignored; the accessory's own product supplies the part number key
     * for the MVM zone. hideBottomSheet runs even when there is no product and nothing is opened.
     */
    private val onRecommendationsViewMoreClickFn: (SubCategory, TrackingData) -> Unit = { _, _ ->
        accessoriesItem?.product?.let { product ->
            val recReferer = RefererProd.Builder()
                .product(product)
                .sourceArea(RefererProd.SourceArea.ACCESSORIES)
                .build()
                .link

            runWithContext { ctx ->
                startActivity(
                    ActivityAccessories.getStartIntent(
                        context = ctx,
                        args = ActivityAccessories.Args(
                            partNumberKey = product.id.toString(),
                            zoneTag = RecommendationZone.MVM,
                            recReferer = recReferer
                        )
                    )
                )
            }
        }
        hideBottomSheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeEprotectForm) {
            // On OK the stored item is sent with isProtectPlus = true and the field keeps its
            // value. Any other result clears it, so a cancelled form adds nothing.
            if (resultCode == Activity.RESULT_OK) {
                // Add the eProtect service picked before opening the form
                currentEProtectSelectedItem?.let {
                    presenter.onAddServiceClick(it, isProtectPlus = true)
                }
            } else {
                currentEProtectSelectedItem = null
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_accessories_overlay_horizontal, container, false)
    }

    override fun initModel() {
        super.initModel()

        // Must run before the presenter is built, since the presenter gets this value in its
        // constructor.
        accessoriesItem = arguments?.getParcelable(KEY_ACCESSORIES_ITEM)

        // The cart task reports through RemoteResponseChecks and RemoteFailureChecks, which wrap
        // the notification and error callbacks from runWithCallbacks. start() is called right
        // after construction.
        runWithCallbacks { notificationCallback, errorCallback ->
            PresenterAccessoriesOverlayHorizontal(
                view = this,
                accessories = accessoriesItem,
                coUseCaseAddRemoveFavorite = provideAddRemoveProductsToFavorites(),
                makeCartTask = provideAddProductToCartTaskRX(
                    remoteResponseChecks = RemoteResponseChecks(notificationCallback),
                    remoteFailureChecks = RemoteFailureChecks(errorCallback)
                ),
                createExtraServiceTask = provideAddExtraServiceTaskRx(),
                removeExtraServiceTask = provideRemoveExtraServiceTaskRx(),
                remoteConfigAdapter = Injection.provideRemoteConfigAdapter()
            ).start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that doesn't implement the interface leaves any listener set from outside
        // untouched.
        if (context is AccessoriesOverlayBottomSheetListener) {
            listener = context
        }
    }

    override fun setPresenter(presenter: ContractAccessoriesOverlayHorizontal.Presenter) {
        this.presenter = presenter
    }

    /**
     * Lets the presenter release its work when the fragment goes away; this depends on
     * setPresenter having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showToast(resId: Int) {
        toast(resId)
    }

    /**
     * The extra-warranty card is chosen when hasExtraWarranties is true and the eProtect card
     * otherwise. For example, (true, _, false) expands extraWarrantyView, while forceCollapse =
     * true expands neither card.
     */
    override fun showServices(hasExtraWarranties: Boolean, hasProtectPlus: Boolean, forceCollapse: Boolean) {
        // Force collapse means that even when the services were added, the card is not expanded
        val serviceView: ServiceAccessoryView? = when {
            hasExtraWarranties -> requireView().findViewById(R.id.extraWarrantyView)
            else -> requireView().findViewById(R.id.eProtectView)
        }

        val viewToShow: ServiceAccessoryView? = if (forceCollapse) {
            null
        } else {
            serviceView
        }

        // The expand happens without animation, and a null view is skipped.
        viewToShow?.expandNoAnimation()
    }

    override fun bindProtectPlus(
        serviceItemsGroup: ServiceItemsGroup,
        options: List<ServiceItem>,
        hasSelectedServices: Boolean
    ) {
        // The card container is made visible before the inner view is bound.
        requireView().findViewById<View>(R.id.cvEProtect).show()
        val serviceView = requireView().findViewById<ServiceAccessoryView>(R.id.eProtectView)

        serviceView.bind(serviceItemsGroup, options, hasSelectedServices)
        // The whole group is passed to the form, copied with selectedService set to the tapped
        // item, so the form opens on that choice. offerId becomes 0 if the accessory or its offer
        // is missing.
        serviceView.onAdd = { serviceItem ->
            currentEProtectSelectedItem = serviceItem

            val offerId = accessoriesItem?.offer?.id ?: 0
            val startIntent =
                ActivityServices.getStartIntent(
                    context = requireContext(),
                    args = ServiceArgs.create(
                        serviceItemsGroup = serviceItemsGroup.copy(selectedService = serviceItem),
                        offerId = offerId,
                        loadProtectPlus = true
                    )
                )

            // Started for result, so the service is added only after the form is confirmed
            startActivityForResult(startIntent, requestCodeEprotectForm)
        }
        // eProtect deletes pass true as the second argument. Extra-warranty deletes below leave it
        // at the presenter's default.
        serviceView.onDelete = { serviceItem -> presenter.onDeleteServiceClick(serviceItem, true) }
    }

    override fun bindExtraWarranty(
        serviceItemsGroup: ServiceItemsGroup,
        options: List<ServiceItem>,
        hasSelectedServices: Boolean
    ) {
        requireView().findViewById<View>(R.id.cvExtraWarranty).show()
        val serviceView = requireView().findViewById<ServiceAccessoryView>(R.id.extraWarrantyView)

        serviceView.bind(serviceItemsGroup, options, hasSelectedServices)
        // Extra warranty has no form step, so adds go straight to the presenter.
        serviceView.onAdd = { serviceItem -> presenter.onAddServiceClick(serviceItem) }
        serviceView.onDelete = { serviceItem -> presenter.onDeleteServiceClick(serviceItem) }
    }

    override fun bindRecommendations(recommendationItem: Recommendations) {
        // This referer carries only the accessory product and the ACCESSORIES_MODAL source.
        // Per-item referers come from getRecReferer.
        val recommendationReferer = RefererProd.Builder()
            .product(accessoriesItem?.product)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .build().link

        // A new holder is built on each call around the existing layRecommendations view. The
        // tracking id falls back to "accessories_modal" when the data has no trackingAlias.
        runWithContext { ctx ->
            RecommendationsVH(
                view = requireView().findViewById(R.id.layRecommendations),
                productRecommendationListener = productRecommendationListener,
                onRecommendationsViewMoreClickFn = onRecommendationsViewMoreClickFn,
                recommendationTrackingListener = DefaultRecTrackingImpl(
                    context = ctx,
                    trackingId = recommendationItem.trackingAlias ?: "accessories_modal",
                    alternativeTrackingId = null,
                    recommendationReferer = recommendationReferer
                )
            ).apply {
                // The holder is bound twice in a row: a full bind, then one carrying the
                // IN_VIEW_PORT payload, so whatever the holder does for that payload runs right
                // after the content is shown.
                bind(recommendationItem)
                bind(recommendationItem, payloads = mutableListOf(HomeContentAdapter.Payload.IN_VIEW_PORT))
            }
        }
    }

    override fun bindGeniusSlider(geniusSliderData: GeniusOrderValueDomain?) {
        // Null data leaves the slider as it was instead of clearing it.
        if (geniusSliderData == null) return

        // The slider is looked up in the host activity, not in this fragment's view; if it is
        // missing, the call does nothing.
        activity?.findViewById<GeniusSliderView>(R.id.geniusSlider)?.let {
            it.bind(geniusSliderData)
        }
    }

    override fun changeGeniusProgressVisibility(isVisible: Boolean) {
        // Uses the same activity-level lookup as bindGeniusSlider, so it only toggles visibility
        // when the host layout has geniusSlider.
        activity?.findViewById<GeniusSliderView>(R.id.geniusSlider)?.let {
            it.isVisible = isVisible
        }
    }

    private fun openReserveInShowroom(recProduct: ProductRecommendationItem) {
        // Runs only through runWithActivity, which supplies the activity the start intent is built
        // from.
        runWithActivity {
            startActivity(
                ActivityReserveInShowroom.getStartIntent(
                    activity = it,
                    args = ArgsReserveInShowroom(product = recProduct.product)
                )
            )
        }
    }

    private fun openInstallationServices(recProduct: ProductRecommendationItem) {
        // Shown on parentFragmentManager, alongside this fragment rather than inside it. The
        // referer ties the dialog back to the recommendation that was tapped.
        DialogInstallationService.newInstance(
            InstallationServiceArgs(
                product = recProduct.product,
                recommendationReferer = getRecReferer(recProduct)
            )
        ).show(parentFragmentManager)
    }

    private fun openProductDetails(recProduct: ProductRecommendationItem) {
        // The same referer feeds the headerReferer of TrackingData as an object and ProductArgs as
        // its link string. The ref query uses the "product_modal" alias with the product's part
        // number key.
        val recReferer = getRecReferer(recProduct)
        val refQueryFormatted = getQueryRefWithValues(
            partNumberKey = recProduct.product.partNumberKey,
            alias = "product_modal"
        )
        val trackingQueryParams = ProductTrackingQueryParams.Builder()
            .withRef(refQueryFormatted)
            .build()
        val trackingData = TrackingData.Builder()
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .recommendationsTracker(basicRecommendationTracker(recProduct))
            .headerReferer(recReferer)
            .trackingQueryParams(trackingQueryParams)
            .build()

        // Opened as Standalone with the tracking query params and the tracking data built above.
        runWithActivity {
            ProductDetailsHelper.open(
                activity = it,
                args = ProductArgs.create(
                    product = recProduct.product,
                    trackingQueryParams = trackingQueryParams,
                    headerReferer = recReferer.link,
                    trackingData = trackingData,
                    destinationType = ProductDetailsDestinationType.Standalone
                )
            )
        }
    }

    /**
     * Combines the accessory's product and the ACCESSORIES_MODAL source with the item's provider,
     * recId, refCode and scenarioId. Any of these may be null when the data lacks them.
     */
    fun getRecReferer(recProduct: ProductRecommendationItem): RefererProd {
        return RefererProd.Builder()
            .product(accessoriesItem?.product)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .provider(recProduct.provider)
            .recId(recProduct.recId)
            .refCode(recProduct.product?.refCode)
            .scenarioId(recProduct.scenarioId)
            .build()
    }

    private fun hideBottomSheet() {
        // Handler() binds to the calling thread's Looper. For example, a view-more tap at time t
        // asks the listener to hide the sheet at about t + 1000 ms, after the new activity has
        // started. The listener is read when the delay ends, not when the tap happens.
        Handler().postDelayed({
            listener?.hideBottomSheet()
        }, 1000)
    }

    /**
     * The presenter can use this to check whether the fragment is still shown before it updates
     * the view.
     */
    override fun isActive(): Boolean {
        return isPresented()
    }
}
