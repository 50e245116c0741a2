package ro.calmero.android.cleancode.product.presentation.listing_v2

import androidx.lifecycle.MutableLiveData
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.hasInstallationService
import ro.calmero.android.cleancode._common.extensions.hasOnlyInShowroomFlag
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode._common.view.DialogItem
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.adult_consent.AdultConsentManagerImpl
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryNew
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.compare.presentation.model.CompareListingProduct
import ro.calmero.android.cleancode.compare.util.CompareEvent
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow.Cart
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyFlow.Favorite
import ro.calmero.android.cleancode.genius.presentation.GeniusExclusiveDialog
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.inappnotification.domain.usecase.SaveInAppNotificationToHistoryTask
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.RuptureItemsListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH.Payload
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.product.util.ListingTrackingEvent
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent
import ro.calmero.android.cleancode.product.util.ProductDestinationEvent.Destination
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.recommendations_v2.utils.updateAdultConsent
import ro.calmero.android.cleancode.tracking.util.CompareProductAction
import ro.calmero.android.holders.Product
import ro.calmero.android.holders.User
import ro.calmero.android.utils.objects.tracking.trackingData.RecommendationsTracker

/**
 * Listing screen state. dataSet is shared with other code, so every bulk change here locks on it.
 * One-shot UI actions are posted wrapped in Event.
 */
class ProductListingVM(
        private var initialTitle: String?,
        private var user: User?,
        private val isServiceLocalitiesEnabled: Boolean,
        private val adultConsentManager: AdultConsentManagerImpl,
        private var hasUserAdultConsent: Boolean,
        private val dismissInAppNotificationTask: SaveInAppNotificationToHistoryTask,
        private val _compareMode: MutableLiveData<Boolean>,
        private val dataSet: MutableList<DisplayableProductListingItem>,
        private val _compareProducts: MutableLiveData<CompareListingProduct>,
        private val _ruptureCategories: MutableLiveData<RuptureItemsListingModel>,
        private val _siblingsCategories: MutableLiveData<List<CategoryNew>>,
        private val _characteristicsDialogEvent: MutableLiveData<Event<ProductFamilyDialogItem>>,
        private val _productDestinationEvent: MutableLiveData<Event<ProductDestinationEvent>>,
        private val _updateRangeWithPayload: MutableLiveData<Event<ListingUpdateEvent>>,
        private val _dialogEvent: MutableLiveData<Event<String>>,
        private val _compareCategoryDialogEvent: MutableLiveData<Event<DialogItem>>,
        private val _filtersNewDesignEvent: MutableLiveData<Event<ProductListingRequestParams>>,
        private val _toastEvent: MutableLiveData<Event<Int>>,
        private val _title: MutableLiveData<String>,
  private val favsPnks: Set<String>,
) : DisposableViewModel(), KoinComponent {

    /**
     * If a family characteristic is still unselected, the Favorite characteristics dialog is shown
     * and the toggle is skipped. Otherwise the favourite flag flips to the opposite of the current
     * value.
     */
    fun onClickATF(position: Int) {
        getProductForPosition(position)
                ?.let {
                    val familyCharacteristic = it.family.unselectedFamilyCharacteristic

                    if (familyCharacteristic != null) {
                        val favItem = ProductFamilyDialogItem.create(it.original, Favorite, favsPnks, familyCharacteristic.characteristic, null)
                        _characteristicsDialogEvent.postValue(Event(favItem))

                        if(favItem != null) {
                            return
                        }
                    }

                    // The recommendation tracker is passed only when the item came with
                    // recommendation info.
                    toggleFavouriteStatus(it.original, !it.core.isFavorite,
                            it.rec.recInfo?.basicRecommendationTracker())
                }
    }

	/**
	 * Nothing is shown when the product has no price info bubble text.
	 */
	fun onClickPriceInfo(position: Int) {
        getProductForPosition(position)
                ?.let {
                    it.core.processedPrices.priceInfoBubbleText
                            ?.let { _dialogEvent.postValue(Event(it)) }
                }
    }

    /**
     * The whole list is rebound only when consent changed since the last known value.
     */
    fun refreshAdultConsentOnRestart() {
        val curHasAdultConsent = adultConsentManager.hasAdultConsent()

        if (curHasAdultConsent != hasUserAdultConsent) {
            refreshListAdultConsent(curHasAdultConsent)
        }
    }

	/**
	 * The flag is stored before the list is touched, so the next refreshAdultConsentOnRestart
	 * compares against the new value.
	 */
	fun refreshListAdultConsent(hasAdultConsent: Boolean) {
        hasUserAdultConsent = hasAdultConsent

        //get item from list and update adult consent
		synchronized(dataSet) {
            // Every item is updated, so the range event covers the whole list, for example (0, 24)
            // for 24 items.
            val adultConsentRange = dataSet
                    .onEach {
                        (it as? ProductListingModel)?.core?.hasUserAdultConsent = hasAdultConsent
                        (it as? Recommendations)?.let { it.updateAdultConsent(hasAdultConsent) }
                    }

            if (adultConsentRange != null) {
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateAdultConsent,
                        0, adultConsentRange.size)))
            }
        }

        //make adult consent updates on sibling categories
        updateAdultConsentSiblings(hasAdultConsent)
        //make adult consent updates on rupture
        updateAdultConsentRuptureMenu(hasAdultConsent)
    }

    /**
     * The same list instance is changed in place and posted again so observers redraw it. With no
     * value, an empty list is posted.
     */
    private fun updateAdultConsentSiblings(hasAdultConsent: Boolean) {
        val siblingsToUpdate = _siblingsCategories.value ?: emptyList()

        siblingsToUpdate
                .forEach { it.hasUserAdultConsent = hasAdultConsent }

        _siblingsCategories.postValue(siblingsToUpdate)
    }

    /**
     * Nothing is posted while the rupture menu has no value yet.
     */
    private fun updateAdultConsentRuptureMenu(hasAdultConsent: Boolean) {
        val ruptureToUpdate = _ruptureCategories.value

        if (ruptureToUpdate != null) {
            ruptureToUpdate.hasUserAdultConsent = hasAdultConsent

            _ruptureCategories.postValue(ruptureToUpdate)
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    private fun getCompareItems() {
        _compareProducts.value = CompareProductList.getSelectedProducts()
    }

    /**
     * Reopening re-syncs the title, compare bar and row selection with the current
     * CompareProductList content.
     */
    fun refreshCompare() {
        if (_compareMode.value == true) {
            openCompareMode()
        }
    }

    /**
     * Every row's selection is recomputed from the selected pnks, so the update range spans the
     * whole list.
     */
    fun openCompareMode() {
        _compareMode.value = true
        _title.value = Pocket.getString(R.string.compare_the_products)
        with(CompareProductList.getSelectedProducts()) {
            _compareProducts.value = this
            //make selection

            synchronized(dataSet) {
                val compareSelectRange = dataSet.updateSelection(listPnk)

                if (compareSelectRange != null) {
                    _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState,
                            0, compareSelectRange.size)))
                }
            }
        }

    }

    /**
     * Selection is cleared with an empty pnk list, and the screen title goes back to the one given
     * at construction.
     */
    private fun closeCompareMode() {
        _compareMode.value = false
        _title.value = initialTitle
        synchronized(dataSet) {
            val compareSelectRange = dataSet.updateSelection(emptyList<String>())

            if (compareSelectRange != null) {
                _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState,
                        0, compareSelectRange.size)))
            }
        }
    }

    /**
     * The compare list is replaced by this product alone. Compare mode opens even when the
     * position has no product.
     */
    fun restartCompare(position: Int) {
        getProductForPosition(position)
                ?.let {
                    CompareProductList.clearAndAddNew(it.original)

                    trackCompareAction(it.original, getRefererForProduct(model = it), CompareProductAction.Add)
                }

        openCompareMode()
    }

    /**
     * Unselected rows are added through CompareProductList, and only an Added result changes the
     * row. Selected rows are removed only when deletePos finds them, meaning the result is not -1.
     */
    private fun onSelectCompare(position: Int) {
        getProductForPosition(position)
                ?.let {
                    if (!it.core.isSelected) {
                        CompareProductList
                                .addProductWithResult(it.original)
                                .let { result ->
                                    when (result.destination) {
                                        CompareEvent.Event.Added -> {
                                            updateCompareItem(it, position)

                                            trackCompareAction(it.original, getRefererForProduct(model = it), CompareProductAction.Add)
                                        }
                                        CompareEvent.Event.Exist -> {
                                            _toastEvent.postValue(Event((R.string.compare_already_added_error)))
                                        }
                                        CompareEvent.Event.MaxItems -> {
                                            _toastEvent.postValue(Event((R.string.compare_no_room_error)))
                                        }
                                        // A product from another category opens a dialog that
                                        // carries this row's position.
                                        CompareEvent.Event.DifferentCategory -> {
                                            showCompareDialog(position)
                                        }
                                    }
                                }
                    } else if (CompareProductList.deletePos(it.original) != -1) {
                        updateCompareItem(it, position)

                        trackCompareAction(it.original, getRefererForProduct(model = it), CompareProductAction.Delete)
                    }
                }
    }

    /**
     * The row flag is toggled locally instead of being read back from CompareProductList. Call
     * this only after the list really changed, or the row and the compare list disagree.
     */
    private fun updateCompareItem(product: ProductListingModel, position: Int) {
        getCompareItems()

        product.core.isSelected = !product.core.isSelected

        _updateRangeWithPayload.postValue(Event(ListingUpdateEvent(Payload.UpdateSelectionState, position)))
    }

    /**
     * When the product is not in the listing, only tracking and the compare bar refresh run, using
     * the default referer.
     */
    fun deleteCompare(product: Product) {
        if (CompareProductList.deletePos(product) != -1) {
            indexOfProduct(product)
                    ?.let { index ->
                        getProductForPosition(index)
                                ?.let {
                                    updateCompareItem(it, index)

                                    trackCompareAction(it.original, getRefererForProduct(model = it), CompareProductAction.Delete)
                                }
                    }
                    ?: run {
                        trackCompareAction(product, getRefererForProduct(), CompareProductAction.Delete)

                        getCompareItems()
                    }
        }
    }

    private fun showCompareDialog(position: Int) {
        _compareCategoryDialogEvent.postValue(Event(DialogItem(
                position,
                Pocket.getString(R.string.compare_same_category_error),
                Pocket.getString(R.string.new_compare),
                Pocket.getString(R.string.close))))
    }

    /**
     * Outside compare mode a tap opens the product. In compare mode the same tap toggles compare
     * selection.
     */
    fun onClickItem(position: Int) {
        if (compareMode.value.normalize().not()) {
            onClickProduct(position)
        } else {
            onSelectCompare(position)
        }
    }

    /**
     * The open is tracked before navigating. The same tracking data goes with the destination
     * event.
     */
    fun onClickProduct(position: Int, recommTracker: RecommendationsTracker? = null) {
        getProductForPosition(position)
                ?.let {
                    val trackingData = getTrackingDataForProduct(ListingTrackingEvent.Type.Open,
                            it.original, it, position, recommTracker)

                    trackProductOpen(trackingData, position)

                    // Resealed offers open their own screen instead of product details.
                    if (it.original.offer?.isOfferResealed().normalize()) {
						_productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
								.ResealedOffers, it.original, trackingData)))
                    } else {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
								.Details, it.original, trackingData)))
                    }
                }
    }

    /**
     * Checks run in this order: unfair price, then showroom only, then installation service, which
     * counts only when service localities are enabled. Only when all are false is the product
     * added to the cart directly.
     */
    fun onClickATC(recProduct: ProductRecommendationItem) {
        val isOffUnfairPrice = recProduct.product.offer?.hasUnfairPrice().normalize()
        val isShowroomOnly = recProduct.product.hasOnlyInShowroomFlag().normalize()
        val hasInstallationService = recProduct.product.hasInstallationService && isServiceLocalitiesEnabled

        if (isOffUnfairPrice) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.OtherOffers,
					recProduct.product, getTrackingDataForProduct(ListingTrackingEvent.Type.ATC,
					recProduct.product))))
        } else if (isShowroomOnly) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.ShowroomReservation,
					recProduct.product)))
        } else if(hasInstallationService) {
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.InstallationService,
                    recProduct.product)))
        } else {
            addToCart(recProduct.product, null, recProduct.basicRecommendationTracker(), false)
        }
    }

    /**
     * Priority order: unfair price, showroom only, installation service, unselected family
     * characteristic, genius exclusive, then add to cart. The first match wins.
     */
    fun onClickATC(position: Int) {
        getProductForPosition(position)
                ?.let {
                    val isOffUnfairPrice = it.original.offer?.hasUnfairPrice().normalize()
                    val isShowroomOnly = it.original.hasOnlyInShowroomFlag().normalize()
                    val hasInstallationService = it.original.hasInstallationService && isServiceLocalitiesEnabled
                    val hasPromotedRecommendation = it.rec.isPromoted
                    val isSelectableFamily = it.family.unselectedFamilyCharacteristic != null
                    // A Genius exclusive offer blocks adding to the cart only for users whose
                    // subscription is not active.
                    val isGeniusExclusive = it.original.offer?.flags?.isGeniusExclusive.normalize() && ((user?.subscription?.isActive.normalize()).not())

                    if (isOffUnfairPrice) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.OtherOffers,
                                it.original, getTrackingDataForProduct(ListingTrackingEvent.Type.ATC, it.original))))



                    } else if (isShowroomOnly) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.ShowroomReservation,
                                it.original)))



                    } else if(hasInstallationService) {
                        _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination.InstallationService,
                                it.original)))

                        // Installation service navigation also requests add-to-cart
                        // recommendations for this product.
                        getATCRecForProduct(it.original, it)

                    } else if (isSelectableFamily) {
                        val familyCharacteristic = it.family.unselectedFamilyCharacteristic
                        
                        if(familyCharacteristic != null) {
                            ProductFamilyDialogItem.create(it.original, Cart, favsPnks, familyCharacteristic.characteristic, null).also {
                                _characteristicsDialogEvent.postValue(Event(it))
                            }

                            // The cart is not touched until the characteristic is chosen in the
                            // dialog.
                            return
                        }
                    }
                    else if (isGeniusExclusive) {
                        _productDestinationEvent.postValue(
                            Event(
                                ProductDestinationEvent(
                                    Destination.GeniusExclusive,
                                    data = GeniusExclusiveDialog.UIModel.createFrom(user, it.original.offer.geniusExclusive)
                                )
                            )
                        )
                        return
                    } else if(hasPromotedRecommendation) {
                        addToCart(it.original, it)
                    }
            else {
                        addToCart(it.original, it)
                    }
                }
    }

    fun onClickFilters() {
        // The filters screen receives the current dynamicParams.
        _filtersNewDesignEvent.postValue(Event(dynamicParams))
    }

    /**
     * Back first leaves compare mode. The screen finishes only when compare mode is off.
     */
    fun onClickBack() {
        if (compareMode.value == true)
            closeCompareMode()
        else
            _productDestinationEvent.postValue(Event(ProductDestinationEvent(Destination
					.Finish)))
    }

    /**
     * The notification is expected at index 0 of dataSet. removeAt throws
     * IndexOutOfBoundsException on an empty list.
     */
    fun onClickNotificationDismiss(notification : InAppNotificationItem) {
      synchronized(dataSet) {
        this.dataSet.removeAt(0)

        postData()
      }

      // Saving to history runs outside the lock, after the list has been reposted.
      dismissInAppNotificationTask.execute(KtDisposableCompletableObserver(), SaveInAppNotificationToHistoryTask.Params(notification.id))
    }
}
