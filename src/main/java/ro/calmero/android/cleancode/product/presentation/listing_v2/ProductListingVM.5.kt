package ro.calmero.android.cleancode.product.presentation.listing_v2

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Collections
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.safeSublist
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.delivery.estimation.domain.model.DeliveryEstimationIntervalItem
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.util.ListingUpdateEvent
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.holders.getOfferId
import ro.calmero.android.utils.objects.tracking.constants.RefererTrackerLinks
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

class ProductListingVM(
	/**
	 * [ProductListingArgs].
	 */
	internal val args: ProductListingArgs,
) : DisposableViewModel(), KoinComponent {

	/**
	 * Data set containing product data and headers.
	 */
	private val dataSet = Collections.synchronizedList(ArrayList<DisplayableProductListingItem>())

	/**
	 * Update range with payload LiveData.
	 */
	private val _updateRangeWithPayload: MutableLiveData<Event<ListingUpdateEvent>> = MutableLiveData()

	/**
	 * Current referer.
	 */
	private var currentReferer: String? = null

	/**
	 * Label SEF names of the voucher campaign offers, keyed by offer id.
	 */
	private var voucherCampaignListingSefNames = mutableMapOf<String, String>()

	private var isDeliveryEstimationLoading: Boolean = false
	private var isVoucherCampaignLoading: Boolean = false
	private var voucherCampaignId: String? = null

	/**
	 * Loads the delivery estimations for the given offers and updates the listing items.
	 */
	private fun executeWithParams(
		vm: ProductListingVM,
		offers: List<String>,
		categoryIds: Map<String, String>,
	) {
		vm.getGetFastDeliveryEstimationTask().execute(
			KtDisposableSingleObserver({ result: Map<String, DeliveryEstimationIntervalItem?>? ->
				val dataSet = synchronized(vm.dataSet) {
					vm.dataSet
				}

				val models = dataSet
					.filterIsInstance<ProductListingModel>()

				val defaultLabel = Pocket.getString(R.string.label_delivery)
				val greenColor = Pocket.getColor(R.color.misc_green)

				// Null estimations are dropped. A model whose estimation has no label gets an
				// empty string.
				result?.filterValues { it != null }?.forEach { item ->
					val model = models.firstOrNull {
						// Response keys are compared with the offer id as a string. The campaign
						// lookup compares the Int id directly.
						getOfferId(it.original).toString() == item.key
					}
					model?.core?.deliveryEstimation = item.value?.estimationLabel?.toString()?.let { label ->
						SpannableStringBuilder()
							.append(item.value?.estimationPrefix ?: defaultLabel)
							.append(": ")
							.append(label.getColored(greenColor))
					} ?: ""
				}

				// Offers without an estimation get an empty one
				offers.forEach {
					val item = models.firstOrNull { item ->
						getOfferId(item.original).toString() == it
					}
					if (item?.core?.deliveryEstimation == null) {
						item?.core?.deliveryEstimation = ""
					}
				}

				// Rebinds positions 0 to the number of product models with a payload, so only the
				// estimation part of each row is refreshed.
				vm._updateRangeWithPayload.postValue(
					Event(
						ListingUpdateEvent(
							ProductListingVH.Payload.UpdateDeliveryEstimation,
							0,
							models.size,
						)
					)
				)

				vm.isDeliveryEstimationLoading = false
			}, {

				val dataSet = synchronized(vm.dataSet) {
					vm.dataSet
				}

				val models = dataSet
					.filterIsInstance<ProductListingModel>()

				offers.forEach {
					val item = models.firstOrNull { item ->
						getOfferId(item.original).toString() == it
					}
					if (item?.core?.deliveryEstimation == null) {
						item?.core?.deliveryEstimation = ""
					}
				}

				// The error path also fills empty estimations and clears the loading flag.
				vm.isDeliveryEstimationLoading = false
			}),
			GetFastDeliveryEstimationTask.Params(categoryIds, true)
		)
	}

	/**
	 * Returns the referer link matching the page type of the current listing.
	 */
	fun getPersonalizationReferer(): String {
		// A missing or unknown page type gives an empty referer.
		return when (getDynamicParams().filterCondition?.pageType ?: "") {
			"search" -> RefererTrackerLinks.SEARCH_RESULT.value
			"category" -> RefererTrackerLinks.LISTING_CATEGORY.value
			"label" -> RefererTrackerLinks.LABEL.value
			else -> ""
		}
	}

	/**
	 * Loads the voucher campaign badges for the 24 items starting at [startRange].
	 */
	private fun getNextPageVoucherCampaign(
		startRange: Int,
	) {

		// Only one voucher campaign request runs at a time. The flag is cleared in both branches
		// after the response is handled.
		if (!isVoucherCampaignLoading) {
			isVoucherCampaignLoading = true

			val pageItems = synchronized(dataSet) {
				// Takes a window of 24 entries, e.g. startRange 48 covers indices 48 to 71.
				// Headers share the data set, so the window may hold fewer than 24 product models.
				dataSet.safeSublist(startRange, startRange + 24)
			}

			val models = pageItems.filterIsInstance<ProductListingModel>()
			val offerIds = mutableListOf<Int>()

			models.forEach { model ->
				val offerId = if (model.original.hasUnfairPrice()) {
					null
				} else {
					getOfferId(model.original)
				}

				if (offerId != null) {
					offerIds.add(offerId)
				}
			}

			viewModelScope.launch {
				val referer = RefererProd.Builder()
					.paramsToKeep(currentReferer)
					.url(currentScreenUrl.value)
					.refCode(args.ref)
					.build()
					.link

				val result = getGetVoucherCampaignTask().execute(
					VouchersDataSource.VoucherCampaignPageSource.ProductListing,
					offerIds,
					referer,
					voucherCampaignId,
					args.additionalTrackingParams?.recSource,
					getDynamicParams().filterCondition?.pageType,
					getDynamicParams().listingCategoryId,
				)

				if (result is ApiResult.Success && result.succeeded) {
					// A missing personalization block sets the header voucher to null.
					persHeaderVoucher = result.data.data?.personalization?.let {
						if (result.data.data != null) {
							CampaignVoucherItem(it.toDomain())
						} else {
							null
						}
					}

					createVoucherCampaignHeader()

					val dataSet = synchronized(dataSet) {
						dataSet
					}

					val updatedModels = dataSet
						.filterIsInstance<ProductListingModel>()

					// Offers whose unifiedBadges is null are skipped here. If they were requested,
					// they get an empty list below.
					result.data.data?.offers?.filter {
						it.unifiedBadges != null
					}?.forEach { item ->
						voucherCampaignListingSefNames[item.id.toString()] = item.labelSefName ?: ""

						// Only voucher badges with a non-empty label are kept.
						val voucherBadges = item
							.unifiedBadges
							?.filter { badge ->
								badge.type == "voucher" && !badge.label.isNullOrEmpty()
							} ?: emptyList()

						val model = updatedModels.firstOrNull { model ->
							getOfferId(model.original) == item.id
						}

						model?.core?.voucherCampaignBadges = voucherBadges.map { badge ->
							ProductBadge.fromUnifiedBadge(badge)
						}
					}

					// After this, every requested offer still in the list has non-null campaign
					// badges, even when the response did not cover it.
					offerIds.forEach {
						val item = updatedModels.firstOrNull { model ->
							getOfferId(model.original) == it
						}
						if (item?.core?.voucherCampaignBadges == null) {
							item?.core?.voucherCampaignBadges = emptyList()
						}
					}

					_updateRangeWithPayload.postValue(
						Event(
							ListingUpdateEvent(
								ProductListingVH.Payload.UpdateVoucherCampaignBadge,
								0,
								updatedModels.size,
							)
						)
					)

					isVoucherCampaignLoading = false
				}
				else {
					// On failure, requested offers also get an empty badge list instead of staying
					// null.
					offerIds.forEach {
						val dataSet = synchronized(dataSet) {
							dataSet
						}

						val models = dataSet
							.filterIsInstance<ProductListingModel>()

						val item = models.firstOrNull { model ->
							getOfferId(model.original) == it
						}
						if (item?.core?.voucherCampaignBadges == null) {
							item?.core?.voucherCampaignBadges = emptyList()
						}
					}

					isVoucherCampaignLoading = false
				}
			}
		}
	}

}
