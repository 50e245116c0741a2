/*
 * Hosts the product listing screen and keeps it in step with ProductListingVM. onCreate builds the
 * view model from the fragment's arguments. onViewCreated binds each view to one of the view
 * model's live values or one-shot events, and the row and button listeners hand positions and
 * choices straight back to it. The sort options are cached from each quick filters answer for the
 * sort menu, and a stopped flag carries onStop over to the next onStart. The filter screens answer
 * through onActivityResult, matched by request code.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.AppNotificationsAdapterDelegate
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.di.provideAdultConsentManagerImpl
import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode._common.vm.EventObserver
import ro.calmero.android.cleancode.categories_new.presentation.categories.view.CategoriesSiblingsListingView
import ro.calmero.android.cleancode.compare.presentation.model.DisplayableCompareListingItem
import ro.calmero.android.cleancode.compare.presentation.view.CompareProductAddItemVH
import ro.calmero.android.cleancode.compare.presentation.view.CompareProductItemVH
import ro.calmero.android.cleancode.dsa.ui.listing.DSAListingLabelVH
import ro.calmero.android.cleancode.familyoptions.ProductFamilyOptionsDialog
import ro.calmero.android.cleancode.familyoptions.ProductFamilyOptionsDialogResult
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder.WalletBudgetItemVH
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.ActivityOtherOffers
import ro.calmero.android.cleancode.product.presentation.details._othervendors.presentation.OtherOffersArgs
import ro.calmero.android.cleancode.product.presentation.details._resealed.presentation.view.ActivityProductsResealed
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ActivityReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view.ArgsReserveInShowroom
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.QuickFiltersListingModel
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.ProductListingVoucherProgressCampaignViewV2
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.BitmapHelper
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent.Destination
import ro.calmero.android.cleancode.products.filters.data.mapper.FilterEntityMapper
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilterSelect
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilters
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterModel
import ro.calmero.android.cleancode.products.filters.presentation.model.FilterSelectStartData
import ro.calmero.android.cleancode.products.filters.presentation.view.RuptureMenuCategoryListingView
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.cleancode.products.filters.v2.adapter.vh.QuickFilterValuesSection
import ro.calmero.android.cleancode.products.filters.v2.adapter.vh.QuickFiltersSectionsVH
import ro.calmero.android.cleancode.products.filters.v2.model.QuickFilterSectionDomainModel
import ro.calmero.android.cleancode.recommendations_v2.presentation.atc_listing.FragmentATCRec
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.SortOption
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.performance.ProductListingLoadedTrace
import ro.calmero.android.utils.Utils

/**
 * A search's or a category's results: the title, the product cards page by page, the sort and the filters screen;
 * a card opens the product (or its resealed offers), adds it to the cart or the favourites through [ProductListingVM],
 * a family's product once it is chosen in the family picker. A category's listing shows its sibling categories, and a
 * tap on one loads it in place (or opens its link); else the categories the results fall in narrow them. The answer's
 * quick filters show as chips, a voucher campaign's label as its header; a long press on a card starts a comparison.
 * A card's price info icon shows its text in a dialog; an answer's message shows in place of a listing with no products.
 */
@AndroidEntryPoint
class FragmentProductListingV2 : Hilt_FragmentProductListingV2() {
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    /**
     * Set in onCreate and read by every view callback afterwards; reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ProductListingVM
    /**
     * Filled by each quick filters answer. The sort menu's item ids are indexes into this list, so
     * it must stay the same between opening the menu and a click.
     */
    private var sortOptions: List<SortOption> = emptyList()
    private val filterMapper = FilterEntityMapper()
    /**
     * True between onStop and the next onStart, so onStart can tell a return to the screen from
     * the first start.
     */
    private var stopped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ProductListingArgs.fromBundle(arguments)
        // The application context is passed on, so neither the view model nor BitmapHelper keeps a
        // reference to the activity.
        val context = requireContext().applicationContext
        // The load trace starts here and is stopped when a synced list holding a product reaches
        // the observer in onViewCreated.
        PerformanceMonitor.getInstance().startTrace(ProductListingLoadedTrace())
        // The factory runs only when the provider has no ProductListingVM for this fragment yet,
        // so a view model kept across a configuration change keeps its first args.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ProductListingVM(args, null, Utils.getScreenWidth(context), BitmapHelper(context)) as T
        })[ProductListingVM::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_product_listing_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vm = viewModel
        // Each card callback passes only the adapter position on to the view model.
        val products = ProductListingVH.Delegator(object : ProductListingVH.ProductListingListener {
            override fun onClickProduct(position: Int) = vm.onClickItem(position)
            override fun onClickATC(position: Int) = vm.onClickATC(position)
            override fun onClickATF(position: Int) = vm.onClickATF(position)
            override fun onClickPriceInfo(position: Int) = vm.onClickPriceInfo(position)
            // Restarts compare mode from the pressed card and returns true, marking the long press
            // as handled.
            override fun onLongClick(position: Int) = true.also { vm.restartCompare(position) }
            override fun onClickAdultConsent() {
                // as on a product's page: the consent is kept, and every card shows its picture
                provideAdultConsentManagerImpl().giveAdultConsent()
                vm.refreshListAdultConsent(true)
            }
        }).also { it.bindViewType(vm.viewType, viewLifecycleOwner) }
        // OtherRows matches every item, so it is added last, after the delegators for product
        // cards, DSA labels, notifications and wallet budget rows.
        val adapter = LiveAdapter<DisplayableProductListingItem>()
            .withDelegator(products)
            .withDelegator(DSAListingLabelVH.Delegator())
            .withDelegator(NotificationRow(vm))
            .withDelegator(WalletBudgetItemVH.Delegator())
            .withDelegator(OtherRows())
        val listView = view.findViewById<RecyclerView>(R.id.rvListingProducts)!!
        listView.run {
            layoutManager = ProductListingVH.getLayoutManager(this, context)
            addItemDecoration(ProductListingVH.itemDecorator)
            this.adapter = adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This cast holds only while getLayoutManager returns a GridLayoutManager; any
                    // other manager throws ClassCastException on the first scroll.
                    val manager = layoutManager as GridLayoutManager
                    // With no rows, both positions are -1. Coercing the first to 0 gives the empty
                    // range 0..-1, so nothing is reported.
                    val last = manager.findLastVisibleItemPosition()
                    // each row on screen is seen (also after a layout): its impression, delivery estimate and voucher campaign
                    (manager.findFirstVisibleItemPosition().coerceAtLeast(0)..last).forEach(vm::onItemVisible)
                    // With NEXT_PAGE_THRESHOLD 4 and 40 rows, a last visible index of 36 or more
                    // asks for the next page. This check runs on every scroll event past that
                    // point.
                    if (last >= adapter.itemCount - NEXT_PAGE_THRESHOLD) vm.loadNextPage()
                }
            })
        }
        val siblings = view.findViewById<CategoriesSiblingsListingView>(R.id.customSiblingsView)!!
        // The view reports both the tapped category and the one that was selected before it, and
        // both go to the view model.
        siblings.setCallback { category, previous -> vm.onClickSiblingCategory(category, previous) }
        vm.siblingsCategories.observe(viewLifecycleOwner) {
            // shown only with two siblings or more
            siblings.isVisible = it.size > 1
            siblings.bind(it)
        }
        val rupture = view.findViewById<RuptureMenuCategoryListingView>(R.id.customRuptureMenu)!!
        rupture.setCallback { vm.onClickCategory(it) }
        vm.ruptureCategories.observe(viewLifecycleOwner) { menu ->
            rupture.isVisible = menu.ruptureItems.size > 1
            // Each menu entry is copied into a new RuptureItem with its id, name, count and
            // selection. The menu stays hidden with fewer than two entries.
            rupture.bind(menu.ruptureItems.map { RuptureItem(it.id).apply { name = it.name; count = it.count; isSelected = it.isSelected } })
        }
        // The three voucher callbacks are set before the observer is attached, so the first bind
        // already has them.
        view.findViewById<ProductListingVoucherProgressCampaignViewV2>(R.id.rvVoucherCampaignHeader)!!.run {
            onSaveVoucherButtonClickInnerFn = { vm.addVoucher(it) }
            onVoucherExpandClickInnerFn = { id, expanded -> vm.updateVoucherExpandedState(id, expanded) }
            // A campaign voucher tap opens the deeplink of its personalized benefit.
            onCampaignVoucherInnerFnClick = { DeepLinkHandler.open(requireContext(), it.personalizedBenefit.deeplink) }
            vm.showVoucherCampaignData.observe(viewLifecycleOwner) { bind(it) }
        }
        // Wires the compare bar here so that its back callback follows this view's lifecycle.
        showCompareBar(view)
        val viewTypeButton = view.findViewById<ImageButton>(R.id.btnListingViewType)!!
        viewTypeButton.setOnClickListener { vm.changeViewType() }
        // Every view type change, including the first value delivered on observe, swaps the
        // button's icon and drops the recycled cards.
        vm.viewType.observe(viewLifecycleOwner) {
            viewTypeButton.setImageResource(it.icon)
            // the cards are inflated with the view type's layout: new ones are made for the new type
            listView.adapter = null
            listView.recycledViewPool.clear()
            listView.adapter = adapter
        }
        view.findViewById<Button>(R.id.btnListingSort)!!.setOnClickListener { showSortOptions(it) }
        view.findViewById<Button>(R.id.btnListingFilters)!!.setOnClickListener { vm.onClickFilters() }

        // the answer's message (its error first, then its info, then the screen's) shows while no product is listed
        val emptyText = view.findViewById<TextView>(R.id.tvListingEmpty)!!
        // Called from both observers below, because the message depends on two live values. An
        // info text with a null error shows the info, and the text hides as soon as a product row
        // arrives, even though the message stays set.
        val showEmptyState = {
            val message = vm.emptyState.value?.run { first ?: second ?: third }
            emptyText.text = message
            emptyText.isVisible = message != null && vm.syncedProducts.value.orEmpty().none { it is ProductListingModel }
        }
        vm.emptyState.observe(viewLifecycleOwner) { showEmptyState() }
        vm.syncedProducts.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            showEmptyState()
            // A new trace object is passed to stopTrace each time a list with products arrives,
            // not only the first time.
            if (it.any { item -> item is ProductListingModel }) PerformanceMonitor.getInstance().stopTrace(ProductListingLoadedTrace())
        }
        // Range updates carry a payload, so the cards in that range rebind without resubmitting
        // the whole list.
        vm.updateRangeWithPayload.observe(viewLifecycleOwner, EventObserver {
            adapter.notifyItemRangeChanged(it.startIndex, it.itemsCount, it.payload)
        })
        vm.title.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.tvListingTitle)!!.text = it }
        vm.loading.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.pbListingLoading)!!.isVisible = it }
        // a visual search's results open with the searched picture and how many products match it
        vm.showVisualSearchHeader.observe(viewLifecycleOwner) { header ->
            view.findViewById<View>(R.id.llVisualSearchHeader)!!.isVisible = header.imageUri != null
            // Glide.with(this) ties the image load to this fragment's lifecycle. With no image the
            // header is hidden and nothing is loaded.
            header.imageUri?.let { Glide.with(this).load(it).into(view.findViewById<ImageView>(R.id.ivVisualSearchImage)!!) }
            // getQuantityString picks the plural form from itemsCount and also fills it in as the
            // format argument.
            view.findViewById<TextView>(R.id.tvVisualSearchCount)!!.text =
                resources.getQuantityString(R.plurals.filter_products_number_label, header.itemsCount, header.itemsCount)
        }
        val quickFilters = view.findViewById<RecyclerView>(R.id.rvQuickFilters)!!
        vm.quickFilters.observe(viewLifecycleOwner) {
            // Until the first quick filters answer arrives, the sort menu opens with no items.
            sortOptions = it.sortOptions.orEmpty()
            showQuickFilters(quickFilters, it)
        }
        vm.toastEvent.observe(viewLifecycleOwner, EventObserver { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() })
        vm.toastStringEvent.observe(viewLifecycleOwner, EventObserver { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() })
        // The dialog's only button closes it.
        vm.dialogEvent.observe(viewLifecycleOwner, EventObserver {
            AlertDialog.Builder(requireContext()).setMessage(it).setPositiveButton(android.R.string.ok, null).show()
        })
        vm.deeplinkEvent.observe(viewLifecycleOwner, EventObserver {
            DeepLinkHandler.open(requireContext(), it.deeplink, referer = it.referer, refParameter = it.refParameter, trackingData = it.bannerTracking)
        })
        vm.filtersNewDesignEvent.observe(viewLifecycleOwner, EventObserver {
            // The chosen filters come back in onActivityResult under REQUEST_FILTERS.
            startActivityForResult(ActivityFilters.getStartIntent(requireContext(), FiltersArgs(it)), REQUEST_FILTERS)
        })
        // the recommendations for the product just added show in the listing's place (kept, so its toast still shows);
        // their continue shopping comes back
        vm.openAtcRecModalEvent.observe(viewLifecycleOwner, EventObserver {
            // id is this fragment's container id, so the recommendations go into the same
            // container. The back stack entry lets back remove them and show the listing again.
            parentFragmentManager.beginTransaction().hide(this).add(id, FragmentATCRec().apply { arguments = it })
                .addToBackStack(null).commit()
        })
        vm.characteristicsDialogEvent.observe(viewLifecycleOwner, EventObserver { item ->
            ProductFamilyOptionsDialog.newInstance(item).apply {
                // The flow is read from the item, so one dialog serves both the favourite choice
                // and the cart choice.
                onActionSubmittedFn = { onFamilyProductChosen(item.flow, it) }
            }.show(childFragmentManager)
        })
        vm.productDestinationEvent.observe(viewLifecycleOwner, EventObserver { event ->
            when (event.destination) {
                // Each product destination needs event.product; with a null product the event is
                // dropped.
                Destination.Details -> event.product?.let {
                    ProductDetailsHelper.open(requireContext(), ProductArgs.create(
                        product = it, trackingData = event.trackingData,
                        destinationType = ProductDetailsDestinationType.BottomNavigation
                    ))
                }
                Destination.ResealedOffers -> event.product?.let {
                    startActivity(ActivityProductsResealed.getStartIntent(requireContext(), it, event.trackingData?.headerReferer, LIST_SOURCE))
                }
                // an unfair price shows the product's other offers, an offer only in a showroom its reservation
                Destination.OtherOffers -> event.product?.let {
                    startActivity(ActivityOtherOffers.getStartIntent(requireContext(), OtherOffersArgs(it, it.offer, event.trackingData?.headerReferer)))
                }
                Destination.ShowroomReservation -> event.product?.let {
                    startActivity(ActivityReserveInShowroom.getStartIntent(requireActivity(), ArgsReserveInShowroom(it)))
                }
                // Only a GeniusExclusiveDialog.UIModel payload opens the dialog; any other data is
                // ignored.
                Destination.GeniusExclusive -> (event.data as? GeniusExclusiveDialog.UIModel)?.let {
                    GeniusExclusiveDialog.newInstance(it).show(childFragmentManager, GeniusExclusiveDialog.TAG)
                }
                // Finish goes through the back dispatcher, so while compare mode's back callback
                // is enabled, it leaves compare mode instead of closing the screen.
                Destination.Finish -> activity?.onBackPressedDispatcher?.onBackPressed()
                else -> Unit
            }
        })
    }

    /** The products picked for comparison while compare mode is on; back leaves it, a product of another category offers a new one. */
    private fun showCompareBar(view: View) {
        val vm = viewModel
        // Removing a product from the bar goes through deleteCompare.
        val compare = LiveAdapter<DisplayableCompareListingItem>()
            .withDelegator(CompareProductItemVH.Delegator { vm.deleteCompare(it) })
            .withDelegator(CompareProductAddItemVH.Delegator())
        val bar = view.findViewById<RecyclerView>(R.id.rvCompare)!!
        bar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bar.adapter = compare
        // Starts disabled, so back behaves as usual until the compareMode observer turns it on.
        val leaveCompare = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = vm.onClickBack()
        }
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and is not doubled when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, leaveCompare)
        vm.compareProducts.observe(viewLifecycleOwner) { compare.submitList(it.list) }
        // The same value drives both the bar's visibility and back handling, so the two always
        // agree.
        vm.compareMode.observe(viewLifecycleOwner) { bar.isVisible = it; leaveCompare.isEnabled = it }
        vm.compareCategoryDialogEvent.observe(viewLifecycleOwner, EventObserver { item ->
            AlertDialog.Builder(requireContext()).setMessage(item.message)
                .setPositiveButton(item.positiveButtonText) { _, _ -> vm.restartCompare(item.position) }
                .setNegativeButton(item.negativeButtonText, null).show()
        })
    }

    /** The answer's quick filters: a filter's chip opens its values, a value's chip (quick values) applies at once. */
    @Suppress("UNCHECKED_CAST")
    private fun showQuickFilters(list: RecyclerView, quick: QuickFiltersListingModel) {
        // The adapter is made and attached only on the first answer. Later answers reuse it, so
        // the delegators keep the displayAsValue flag and callbacks captured from that first
        // answer.
        val adapter = list.adapter as? LiveAdapter<QuickFilterSectionDomainModel> ?: LiveAdapter<QuickFilterSectionDomainModel>()
            .withDelegator(QuickFiltersSectionsVH.Delegator({ openQuickFilter(it) }, quick.displayAsValue))
            .withDelegator(QuickFilterValuesSection.Delegator({ viewModel.applyQuickFilters(filterMapper.toEntity(it)) }, quick.displayAsValue))
            .also { list.layoutManager = LinearLayoutManager(context); list.adapter = it }
        // A null or empty quick filters list submits an empty list and clears the chips; otherwise
        // all the filters go in as one section.
        adapter.submitList(listOfNotNull(quick.quickFilters?.takeIf { it.isNotEmpty() }?.let { QuickFilterSectionDomainModel(filterMapper.fromEntity(it)) }))
    }

    /**
     * The filter picker gets the view model's dynamic params, and its choice comes back under
     * REQUEST_QUICK_FILTER.
     */
    private fun openQuickFilter(filter: FilterModel) = startActivityForResult(
        ActivityFilterSelect.getStartIntent(requireContext(), FilterSelectStartData(filter, viewModel.dynamicParams)), REQUEST_QUICK_FILTER
    )

    /** The family product chosen goes to the favourites or the cart; a Genius-only one opens Genius instead. */
    private fun onFamilyProductChosen(flow: ProductFamilyFlow, result: ProductFamilyOptionsDialogResult) = when {
        // The favourite flow is checked first, so allowATCAction plays no part there; it sends the
        // inverse of the result's current favourite state.
        flow == ProductFamilyFlow.Favorite -> viewModel.toggleFavouriteStatus(result.liteProduct, !result.isFavorite)
        // Outside the favourite flow, a product that allows adding goes to the cart. Otherwise its
        // Genius link opens, or nothing happens when it has none.
        result.option.allowATCAction -> viewModel.addToCart(result.liteProduct)
        else -> result.option.geniusExclusiveButtonUrl?.let { DeepLinkHandler.open(requireContext(), it) }
    }

    /**
     * The menu item ids are the option indexes, which the click maps back through
     * sortOptions[itemId]. The title joins name and direction with a space, so an option with no
     * direction shows only its name.
     */
    private fun showSortOptions(anchor: View) = PopupMenu(requireContext(), anchor).run {
        sortOptions.forEachIndexed { index, option ->
            menu.add(0, index, index, listOfNotNull(option.name, option.direction).joinToString(" "))
        }
        // Returns true so the menu treats the click as handled.
        setOnMenuItemClickListener { viewModel.sort(sortOptions[it.itemId]); true }
        show()
    }

    /**
     * Back from another screen (a product's page may have taken the adults' consent, or changed the comparison): the
     * cards follow the consent, and in compare mode the bar and the rows' selection follow the compared products; once
     * stopped (the user may have signed in there), the view model reads the user and the wallet card again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshAdultConsentOnRestart()
        viewModel.refreshCompare()
        // Only a start that follows a stop calls onRestart. The first start after creation does
        // not, because stopped begins as false.
        if (stopped) viewModel.onRestart()
        stopped = false
    }

    override fun onStop() {
        // Set before super, so the flag is already true when the next onStart reads it.
        stopped = true
        super.onStop()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two request codes are checked separately. A cancelled result, or a missing or
        // mistyped extra, changes nothing.
        if (requestCode == REQUEST_FILTERS && resultCode == Activity.RESULT_OK) {
            (data?.getSerializableExtra(ActivityFilters.FILTER_RESPONSE_EXTRA_KEY) as? ProductListingRequestParams)
                ?.let { viewModel.applyFilters(it) }
        }
        if (requestCode == REQUEST_QUICK_FILTER && resultCode == Activity.RESULT_OK) {
            // The quick filter's chosen values are mapped to an entity before they are applied,
            // the same way a tapped value chip is.
            data?.getParcelableExtra<FilterModel>(ActivityFilters.SELECTED_FILTERS_KEY)?.let { viewModel.applyQuickFilters(filterMapper.toEntity(it)) }
        }
    }

    /** The in-app notification card the view model puts first, drawn by the listing's notification holder: its button opens the details, its close button dismisses it. */
    private class NotificationRow(private val vm: ProductListingVM) : VHDelegator<InAppNotificationItem>() {
        /**
         * One notification delegate is made per NotificationRow and is shared by every holder it
         * creates.
         */
        private val cards = AppNotificationsAdapterDelegate(object : AppNotificationsAdapterDelegate.AppNotificationListener {
            override fun onDismiss(appNotificationItem: InAppNotificationItem) = vm.onClickNotificationDismiss(appNotificationItem)
            override fun seeDetails(appNotificationItem: InAppNotificationItem) = vm.onClickNotificationDetails(appNotificationItem)
        })

        override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            // Uses the notification adapter's holder and wraps its view in a LiveVH whose bind
            // forwards to that holder. Payloads are ignored, so a partial update rebinds the whole
            // card.
            val card = cards.onCreateViewHolder(parent)
            return object : LiveVH<InAppNotificationItem>(card.itemView) {
                override fun bind(data: InAppNotificationItem, payloads: List<Any>?) = card.bind(data)
            }
        }

        /**
         * Chooses this delegator for any InAppNotificationItem row.
         */
        override fun matchesViewType(item: Any) = item is InAppNotificationItem
    }

    /** The rows of other areas that this screen does not show (notifications, recommendations): an empty row each. */
    private class OtherRows : VHDelegator<Any>() {
        /**
         * Each such row is a new, empty View, and bind does nothing.
         */
        override fun create(parent: ViewGroup) = object : LiveVH<Any>(View(parent.context)) {
            override fun bind(data: Any, payloads: List<Any>?) = Unit
        }

        /**
         * Matches any item at all, which is why this delegator is added to the adapter after the
         * others.
         */
        override fun matchesViewType(item: Any) = true
    }

    companion object {
        /**
         * The request codes tell the two filter screens' results apart in onActivityResult.
         * NEXT_PAGE_THRESHOLD is how many rows from the end paging starts, and LIST_SOURCE goes to
         * the resealed offers screen.
         */
        private const val REQUEST_FILTERS = 1203
        private const val REQUEST_QUICK_FILTER = 1204
        private const val NEXT_PAGE_THRESHOLD = 4
        private const val LIST_SOURCE = "listing"

        /**
         * The args are stored in the fragment's bundle, so a fragment recreated by the system gets
         * them back, and onCreate reads them from there.
         */
        fun newInstance(args: ProductListingArgs) = FragmentProductListingV2().apply { arguments = args.toBundle() }
    }
}
