/*
 * Shows the items suggested after an add-to-cart as a vertical list of recommendation carousels,
 * an extra-services block and an optional slider, all driven by ATCRecVM. Each displayableData
 * update is submitted to the adapter and mapped to section tab titles. Items scrolling into view
 * select the matching tab, and picking a tab smooth-scrolls the list, with tab updates paused for
 * two seconds so the two do not fight. Clicks go to the model, and the model's toast, tracking and
 * destination events come back as actions run through runWithContext. The eProtect form is opened
 * for a result, and the chosen service is re-added when the form returns OK.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.carousel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common._base.NavigatingEmagFragment
import ro.calmero.android.cleancode._common.extensions.toast
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.viewcomponent.SmoothScrollerLinearLayoutManager
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.cart_new.adapter.GeniusSliderVH
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.navigation.util.BottomDestination
import ro.calmero.android.cleancode.navigation.util.NavUtil
import ro.calmero.android.cleancode.product.presentation.details._othervendors.domain.model.OtherOffersType
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ActivityServices
import ro.calmero.android.cleancode.product.presentation.details._services.presentation.ServiceArgs
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.recommendations_v2.domain.model.DefaultViewType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.ATCRecVM
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.services.ExtraServicesUIModel
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.services.ExtraServicesVH
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.DefaultRecTrackingImpl
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.ProductRecommendationListener
import ro.calmero.android.cleancode.recommendations_v2.presentation.view.holder.RecommendationsVH
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.databinding.FragmentAtcRecCarouselBinding
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.ServiceItem
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.TrackingData

class FragmentATCRecCarousel : NavigatingEmagFragment() {

    /**
     * Assigned from outside the fragment. The listeners, the lazy tracker and every observer read
     * it, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var model: ATCRecVM

    private var _binding: FragmentAtcRecCarouselBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private val recListener = object : ProductRecommendationListener {
        override fun onProductRecommendationsClick(recProduct: ProductRecommendationItem, position: Int) {
            // The tracker is built from the recommendation item, so the model gets both the
            // product and its recommendation context.
            model.onClick(recProduct.product, position, recommendationsTracker = recProduct.basicRecommendationTracker())
        }

        override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {
            model.addToCart(recProduct.product, recProduct.basicRecommendationTracker())
        }

        override fun onFavoriteRecommendationsClick(isChecked: Boolean, recProduct: ProductRecommendationItem, position: Int) {
            //do nothing
        }
    }

    private val closeRecListener = CloseRecListener()

    /**
     * Built on first use, when initViewHelpers adds the recommendations delegator. It needs the
     * model assigned and the fragment attached. If the model args carry no referer product link,
     * it falls back to the accessories modal link.
     */
    private val recTracker by lazy {
        val refLink = model.args?.refererProd?.link ?: RefererTrackerLinks.REC_ACCESSORIES_MODAL.value
        DefaultRecTrackingImpl(requireContext(), "frequently_bought_atcm", "frequently_bought_atcm", refLink)
    }

    /**
     * Maps an adapter position to a tab index by skipping the slider row. For example, with slider
     * data present, position 3 selects tab 2, and position 0 gives -1, so no tab is selected. A
     * Recommendations item also gets a partial rebind with the IN_VIEW_PORT payload.
     */
    private val onItemVisibleCallback = { position: Int ->
        if (allowSectionTabsUpdates) {
            val tabPosition = position - (if (model.hasGeniusSliderData) 1 else 0)
            if (tabPosition >= 0) binding.customSectionTabs.selectTabAtPosition(tabPosition)
        }
        // let a recommendation item know it entered the viewport
        model.displayableData.value?.getOrNull(position)?.let {
            if(it is Recommendations) listingAdapter.notifyItemRangeChanged(position, 1, HomeContentAdapter.Payload.IN_VIEW_PORT)
        }
    }

    /**
     * Remembers the service picked for the eProtect form until onActivityResult decides whether to
     * add it or drop it.
     */
    private var currentEProtectSelectedItem: ServiceItem? = null
    private val extraServiceDelegator = ExtraServicesVH.Delegator(
        itemClick = { model.onAddServiceClick(it) },
        deleteItemClick = { model.onDeleteServiceClick(it) },
        viewEProtectIconClick = { serviceItem: ServiceItem ->
            currentEProtectSelectedItem = serviceItem
            val service = model.displayableData.value.orEmpty().filterIsInstance<ExtraServicesUIModel>().firstOrNull()
            service?.let {
                // Uses the first ExtraServicesUIModel in the list and passes a copy of its
                // protectPlus with the tapped item marked selected. The result returns under
                // requestCodeEprotectForm.
                startActivityForResult(ActivityServices.getStartIntent(requireContext(), ServiceArgs.create(
                    it.protectPlus?.copy(selected = serviceItem)!!, it.offerId, isEligibleProforma = true)),
                    requestCodeEprotectForm)
            }
        },
        deleteEprotect = { model.onDeleteServiceClick(it, true) }
    )

    companion object {
        val layout = R.layout.fragment_atc_rec_carousel
        // Matched in onActivityResult to recognise the eProtect form result.
        private const val requestCodeEprotectForm = 1000

        fun newInstance() = FragmentATCRecCarousel()
    }

    private val diffCallback = DiffCallback()
    /**
     * Created with the fragment and given the delegators that need no context. The recommendations
     * delegator is added later in initViewHelpers.
     */
    private val listingAdapter =
        LiveAdapter(
            diffCallback,
            onItemVisible = onItemVisibleCallback
        )
            .withDelegator(extraServiceDelegator)
            .withDelegator(GeniusSliderVH.Delegator())

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val sectionTabsHandler = Handler()
    private val sectionTabsRunnable = Runnable { allowSectionTabsUpdates = true }
    /**
     * While false, onItemVisibleCallback leaves the selected tab unchanged.
     */
    private var allowSectionTabsUpdates = true


    /**
     * Cancelling the pending runnable before reposting restarts the window. For example, calls at
     * 0 ms and 1500 ms re-enable updates at 3500 ms, not 2000 ms.
     */
    private fun pauseSelectionTabsUpdates() {
        allowSectionTabsUpdates = false
        sectionTabsHandler.removeCallbacks(sectionTabsRunnable)
        sectionTabsHandler.postDelayed(sectionTabsRunnable, 2000)
    }

    private val itemDecorator = ItemDecorator()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here. The base class receives the binding and
        // returns the root.
        _binding = FragmentAtcRecCarouselBinding.inflate(inflater, container, false)
        binding.btnSeeCart.setOnClickListener {
            findBottomNavigator().navigateUsing(it.context, BottomDestination.Cart, NavUtil.emptyArgs())
        }
        return super.onCreateView(binding)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view, since the
        // fragment can outlive it.
        _binding = null
    }

    override fun initViewHelpers() {
        super.initViewHelpers()
        // Added here rather than at construction because recTracker needs a context and the
        // model's args.
        listingAdapter.withDelegator(RecommendationsVH.Delegator(
            productCallback = recListener,
            recommendationTrackingListener = recTracker,
            viewType = DefaultViewType.NewList,
            recommendationCloseListener = closeRecListener
        ))
    }

    override fun setupView(view: View) {
        super.setupView(view)
        binding.toolbar.toolbar.apply {
            title = context.getString(R.string.freq_bought_products)
            setNavigationIcon(R.drawable.ic_close_black_24dp)
        }

        binding.recyclerView.apply {
            adapter = listingAdapter
            // millisecondsPerInch sets how fast tab-driven smooth scrolls move.
            layoutManager = SmoothScrollerLinearLayoutManager(context, RecyclerView.VERTICAL, millisecondsPerInch = 17f)
            addItemDecoration(itemDecorator)
        }

        binding.customSectionTabs.addOnPositionSelectedListener{ position: Int, _: String ->
            val sliderOffset = if (model.hasGeniusSliderData && position > 0) 1 else 0
            pauseSelectionTabsUpdates()
            binding.recyclerView.smoothScrollToPosition(position + sliderOffset)
        }
    }

    @SuppressLint("FragmentLiveDataObserve", "UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The viewLifecycleOwner removes these observers when the view is destroyed, so binding is
        // never touched after it is cleared.
        model.displayEmptyScreen.observe(viewLifecycleOwner) { shouldDisplayEmptyScreen ->
            binding.toolbar.toolbar.title = if (shouldDisplayEmptyScreen) {
                context?.getString(R.string.continue_shopping)
            } else {
                context?.getString(R.string.freq_bought_products)
            }
            binding.layEmptyScreen.visibility = if (shouldDisplayEmptyScreen) View.VISIBLE else View.GONE
        }
        model.displayableData.observe(viewLifecycleOwner) { displayableData ->
            pauseSelectionTabsUpdates()
            listingAdapter.submitList(displayableData)
            binding.customSectionTabs.addTabs(displayableData.mapToTitles())
        }
        model.toastEvent.observe(viewLifecycleOwner, EventObserver {
            toast(it)
        })
        model.trackEvent.observe(viewLifecycleOwner, EventObserver<ListingTrackingEvent> {
            runWithContext(TrackListingEventAction(it))
        })
        model.productDestinationEvent.observe(viewLifecycleOwner, EventObserver {
            // Each product destination opens its screen only when the event carries a product,
            // otherwise nothing happens. Destinations not handled here are ignored.
            when (it.destination) {
                ProductDestinationEvent.Destination.Details -> {
                    it.product?.let { product ->
                        openProductDetailsScreen(product, it.trackingData)
                    }
                }
                ProductDestinationEvent.Destination.OtherOffers -> {
                    it.product?.let { product ->
                        openOtherOffersScreen(product, OtherOffersType.Offer, it.trackingData)
                    }
                }
                ProductDestinationEvent.Destination.ResealedOffers -> {
                    it.product?.let { product ->
                        openOtherOffersScreen(product, OtherOffersType.Resealed, it.trackingData)
                    }
                }
                ProductDestinationEvent.Destination.ShowroomReservation -> {
                    it.product?.let { product ->
                        openReserveInShowroomScreen(product)
                    }
                }
                // Finish closes the screen through the activity's back handling. A detached
                // fragment does nothing.
                ProductDestinationEvent.Destination.Finish -> activity?.onBackPressed()
                else -> {}
            }
        })
    }

    /**
     * The referer fields come from the recommendation tracker inside trackingData, so they are all
     * null when trackingData is null. The details screen always opens as a bottom-navigation
     * destination.
     */
    private fun openProductDetailsScreen(
        product: Product,
        trackingData: TrackingData? = null
    ) {

        val destination = ProductDetailsDestinationType.BottomNavigation
        runWithContext(OpenProductDetailsAction(
            ProductArgs.create(
                product = product,
                refererString = trackingData?.stringReferer,
                refererReferenceId = trackingData?.recommendationsTracker?.provider,
                refererRecId = trackingData?.recommendationsTracker?.recId,
                refererWebLink = trackingData?.recommendationsTracker?.refCode,
                trackingData = trackingData,
                destination = destination
            )
        ))
    }

    private fun openOtherOffersScreen(product: Product, offerType: OtherOffersType, trackingData : TrackingData?) {
        // Both offer tabs are shown, and offerType only decides which one opens first.
        val otherOffersArgs = OtherOffersArgs(
            product = product,
            offer = product.offer,
            refererString = trackingData?.stringReferer,
            showPointsTab = true,
            showMarketplaceTab = true,
            initialOfferType = offerType
        )
        runWithContext(OpenOtherOffersAction(otherOffersArgs))
    }

    private fun openReserveInShowroomScreen(product: Product) {
        runWithContext(ReserveInShowroomAction(product))
    }

    /**
     * On RESULT_OK the remembered service is re-added with the second argument true, and it stays
     * remembered. Any other result code forgets it. Other request codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodeEprotectForm) {
            if (resultCode == Activity.RESULT_OK) {
                currentEProtectSelectedItem?.let {
                    model.onAddServiceClick(it, true)
                }
            } else {
                currentEProtectSelectedItem = null
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Keeps one title per recommendation or services item and drops everything else. For example,
     * [slider, recA, services] gives [recA.title, services label], which is why list positions
     * shift by one when slider data exists. The label is empty when the fragment is detached.
     */
    private fun List<DisplayableProductListingItem>.mapToTitles() = mapNotNull {
        when (it) {
            is Recommendations -> it.title
            is ExtraServicesUIModel -> context?.getString(R.string.extra_warranties_and_services).orEmpty()
            else -> null
        }
    }
}
