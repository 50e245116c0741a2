/*
 * Builds the other-offers screen. onCreate makes the view model from the navigation arguments and
 * the screen width. onViewCreated wires a listing adapter, the list's scroll tracking and the
 * observers. Card actions go to the view model by position, and its live data and one-shot events
 * come back as list updates, the toolbar title, the voucher button, progress, toasts and
 * navigation. Errors raised by the view model reach the screen through CurrentActivity, a second
 * view model that holds the activity attached at the latest onCreate.
 */
package ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.error.AllAsGenericNotificationCallback
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.error.DefaultErrorHandler
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.utils.CheckNotificationsCallback
import ro.calmero.android.cleancode._common.utils.NetworkErrorsCallback
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent.Destination
import ro.calmero.android.cleancode.product.util.getImageSizesForListing
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.Notifications
import ro.calmero.android.responses.BaseResponseEmag
import ro.calmero.android.utils.Utils

/**
 * The start of nav_graph_other_offers: a product's other offers (or its resealed ones) as listing cards, each opened
 * or added to the cart through [OtherOffersVM].
 */
class FragmentOtherOffers : Fragment() {

    /**
     * Set in onCreate, so it is ready before onViewCreated; reading it earlier throws.
     */
    lateinit var viewModel: OtherOffersVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = OtherOffersArgs.fromBundle(arguments)
        // The host must be an EmagActivity, or the cast throws when the fragment is created.
        val activity = requireActivity() as EmagActivity
        // The width picks the listing's image sizes and is also handed to the view model.
        val screenWidth = Utils.getScreenWidth(activity)
        // the view model outlives a turned screen: its errors go through the activity shown now, kept with it
        val host = ViewModelProvider(this)[CurrentActivity::class.java].also { it.activity = activity }
        // ViewModelProvider calls this factory only when no OtherOffersVM is stored yet. After a
        // turned screen it returns the existing instance, which keeps the arguments it was first
        // built with. The factory ignores modelClass and always builds OtherOffersVM.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OtherOffersVM(
                args,
                getImageSizesForListing(screenWidth),
                DefaultErrorHandler(host, host),
                screenWidth
            ) as T
        })[OtherOffersVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_other_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken once so that every card callback below calls the same view model.
        val vm = viewModel
        // Each card callback passes the row position straight through, and the view model resolves
        // which offer it means.
        val adapter = LiveAdapter<DisplayableProductListingItem>()
            .withDelegator(ProductListingVH.Delegator(object : ProductListingVH.ProductListingListener {
                override fun onClickProduct(position: Int) = vm.onClickProduct(position)
                override fun onClickATC(position: Int) = vm.onClickAddToCart(position)
                override fun onClickPriceInfo(position: Int) = vm.onClickPriceInfo(position)
                override fun onClickRecycleWarrantyInfo(position: Int) = vm.onClickRecycleWarrantyInfo(position)
                override fun onCheckedChangeBuyBack(position: Int, checked: Boolean) = vm.onCheckedChangeBuyBack(position, checked)
            }))
        // The !! makes a missing list view in the layout throw here, at once.
        view.findViewById<RecyclerView>(R.id.rvOtherOffers)!!.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ProductListingVH.itemDecorator)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val manager = layoutManager as LinearLayoutManager
                    // the offers on screen (also after a layout) are reported to the shop, each once
                    (manager.findFirstVisibleItemPosition().coerceAtLeast(0)..manager.findLastVisibleItemPosition()).forEach(vm::onItemVisible)
                    // Runs on every scroll callback, after the visible rows are reported.
                    vm.triggerOtherOffersTracking()
                }
            })
        }
        // Each list the view model posts replaces the adapter's rows.
        vm.products.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.updateRangeWithPayload.observe(viewLifecycleOwner, EventObserver {
            // The payload is handed on with the change, so view holders that read payloads can
            // update part of a row instead of redrawing it.
            adapter.notifyItemRangeChanged(it.startIndex, it.itemsCount, it.payload)
        })
        // the offers' count titles the screen, as the old other vendors screen does; the voucher shared by the resealed offers saves on a tap
        vm.offersSize.observe(viewLifecycleOwner) {
            // The count selects the plural form and is also the number printed.
            view.findViewById<Toolbar>(R.id.toolbarOtherOffers)!!.title = resources.getQuantityString(R.plurals.multiple_offers_vendor, it, it)
        }
        vm.resealedOfferVoucher.observe(viewLifecycleOwner) { voucher ->
            view.findViewById<Button>(R.id.btnResealedOffersVoucher)!!.apply {
                setTextAndVisibility(voucher?.text)
                // A tap when there is no voucher does nothing.
                setOnClickListener { voucher?.let(vm::tryAddVoucher) }
            }
        }
        // The loading event shows or hides the progress bar.
        vm.loading.observe(viewLifecycleOwner, EventObserver { view.findViewById<View>(R.id.pbOtherOffersLoading)!!.isVisible = it })
        vm.messageEvent.observe(viewLifecycleOwner, EventObserver { toast(it) })
        // the view model posts no message once the voucher is saved
        vm.addVoucherResponseMessage.observe(viewLifecycleOwner) { toast(it ?: getString(R.string.voucher_saved_successfuly_message)) }
        vm.addToCartEvent.observe(viewLifecycleOwner, EventObserver {
            // The pair's second value is the outcome: true shows the success text, and false shows
            // the error text.
            toast(getString(if (it.second) R.string.product_add_success else R.string.product_add_error))
        })
        vm.openDeeplinkUrlEvent.observe(viewLifecycleOwner, EventObserver { DeepLinkHandler.open(requireContext(), it) })
        vm.productDestinationEvent.observe(viewLifecycleOwner, EventObserver { event ->
            when (event.destination) {
                // The product opens on its own page with its offer and tracking data; an event
                // with no product does nothing.
                Destination.Details -> event.product?.let {
                    ProductDetailsHelper.open(requireContext(), ProductArgs.create(
                        product = it, offer = it.offer, trackingData = event.trackingData,
                        destinationType = ProductDetailsDestinationType.Standalone
                    ))
                }
                // An event whose data is not a GeniusExclusiveDialog.UIModel shows no dialog.
                Destination.GeniusExclusive -> (event.data as? GeniusExclusiveDialog.UIModel)?.let {
                    GeniusExclusiveDialog.newInstance(it).show(childFragmentManager, GeniusExclusiveDialog.TAG)
                }
                // an offer only in a showroom is reserved there, as from the listing
                Destination.ShowroomReservation -> event.product?.let {
                    startActivity(ActivityReserveInShowroom.getStartIntent(requireActivity(), ArgsReserveInShowroom(it)))
                }
                else -> Unit
            }
        })
    }

    /**
     * Shows a short toast on the fragment's context; requireContext throws if this is called while
     * the fragment is detached.
     */
    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    /** The screen's activity of the moment, for the errors of the view model kept across a turn. */
    class CurrentActivity : ViewModel(), CheckNotificationsCallback, NetworkErrorsCallback {
        // Replaced on every onCreate of the fragment; while it is null, each callback below drops
        // its error.
        var activity: EmagActivity? = null
        // Each call makes a new AllAsGenericNotificationCallback, with the activity in both of its
        // roles.
        override fun checkForCriticalNotifications(response: BaseResponseEmag) { activity?.let { AllAsGenericNotificationCallback(it, it).checkForCriticalNotifications(response) } }
        override fun checkForNotifications(notifications: Notifications) { activity?.let { AllAsGenericNotificationCallback(it, it).checkForNotifications(notifications) } }
        // Network problems go straight to the activity's own handlers.
        override fun onNetworkNotAvailable() { activity?.onNetworkNotAvailable() }
        override fun onWeakConnection(message: String) { activity?.onWeakConnection(message) }
    }
}
