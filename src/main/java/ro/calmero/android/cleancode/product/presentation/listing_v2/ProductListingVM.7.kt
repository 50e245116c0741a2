package ro.calmero.android.cleancode.product.presentation.listing_v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode._common.rx.DisposableViewModel
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.vm.Event
import ro.calmero.android.cleancode.categories_new.domain.usecase.GetListingCategoriesTask
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignProgressTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.core.network.succeeded
import ro.calmero.android.data_sdk.order.voucher.domain.VoucherSourceArea
import ro.calmero.android.responses.BaseResponseEmag

class ProductListingVM : DisposableViewModel(), KoinComponent {

	internal lateinit var args: ProductListingArgs
	private lateinit var notificationProcessor: (List<ApiNotification>) -> Unit


	private lateinit var _loading: MutableLiveData<Boolean>
	private var currentReferer: String? = null

	private fun searchForProducts() {
		val headers = mapOf("Referer" to (currentReferer ?: ""))
		val dynamicParams = dynamicParams.asMap()
		val staticParams = mapOf(
				"page[offset]" to productPagination.offset.toString(),
				"page[limit]" to productPagination.limit.toString(),
				"fields[items][resized_images]" to productImageSizeParam,
				"templates[]" to "custom_lite",
				"no_supermarket" to "1",
				"fields[items][image_gallery][fashion][limit]" to listingProductImageSwipeSize,
				"ref" to if (isFromQuickFilters) "quick_values" else args.ref,
				"ref_story" to args.refStory
		)
		// Static entries override dynamic ones that share a key, and static entries with a null
		// value are left out.
		val requestParams = dynamicParams + staticParams.mapNotNull { (k, v) -> v?.let { k to v } }
		// The parameters are built first, but nothing is sent and the loading flags stay untouched
		// once there are no more pages.
		if (!productPagination.hasMorePages) {
			return
		}
		isLoadingData = true
		// Only the first page shows the full loading indicator; later pages load without it.
		if (productPagination.isFirstPage) {
			_loading.postValue(true)
		}
		viewModelScope.launch {
			var visualSearchImage: String? = null
			var visualSearchToken: String? = null
			// For a visual search, the first page loads the image off the main thread, and later
			// pages reuse the image token held in the dynamic params.
			if (args.visualSearchImageUri != null) {
				if (!productPagination.isFirstPage) {
					visualSearchToken = dynamicParams.imageToken
				} else
					withContext(Dispatchers.IO) {
						visualSearchImage = loadVisualSearchToken(this@ProductListingVM)
					}
			}

			// Keys are sent in sorted order, so the same filters always give the same parameter
			// order.
			val response = productRepo.searchForProducts(headers, requestParams.toSortedMap(), visualSearchImage, visualSearchToken)

			val handledResult = response.handleErrors(notificationProcessor)
			// On any failure the previous voucher flags and products stay as they were, though
			// loading is still cleared below.
			if (handledResult is ApiResult.Success && handledResult.succeeded) {
				val data = handledResult.data.data
				displayProgressBarVoucher = data?.voucherCampaignFlags?.displayProgressBarVoucher.normalize()
				// An empty label stops getVoucherHeaderCampaign from fetching campaign progress.
				voucherLabelCampaign = data?.conditions?.filterConditions?.label ?: ""
				getVoucherHeaderCampaign()
				productMapper.fromEntity(data, hasUserAdultConsent)?.let {
					process(it)
				}
			}
			_loading.postValue(false)
			isLoadingData = false
		}
	}

	private lateinit var _showVoucherCampaignData: MutableLiveData<List<DisplayableListingCampaignItem>>
	private var voucherCampaign: VoucherProgressCampaignDataModel? = null
	private var persHeaderVoucher: CampaignVoucherItem? = null
	private var displayProgressBarVoucher = false
	private var voucherLabelCampaign: String = ""

	fun createVoucherCampaignHeader() {
		trackPersVoucherHeaderImpression()
		// This sets value rather than posting it, so it must run on the main thread. Null entries
		// are dropped, and the personalized voucher always comes first.
		_showVoucherCampaignData.value = listOfNotNull(
				persHeaderVoucher.takeIf { isPersonalizationVoucherEnabled },
				voucherCampaign
		)
	}

	fun getVoucherHeaderCampaign() {
		// When the check fails, the header is not rebuilt and any earlier campaign stays shown.
		if (voucherLabelCampaign.isNotEmpty() && displayProgressBarVoucher)
			getVoucherCampaignProgressDataTask.execute(
					KtDisposableSingleObserver({ response ->
						response.data?.let {
							val id = it.notificationEntity?.campaignId
							// This keeps the expanded state of the header already shown for this
							// campaign id; a new campaign starts expanded.
							val expanded = _showVoucherCampaignData.value?.firstOrNull { id == it.id }?.isExpanded ?: true
							voucherCampaign = VoucherProgressCampaignDataModel.create(it, expanded)
							createVoucherCampaignHeader()
						}
					}, {
						// On error the campaign is cleared and the header is republished, so an
						// old progress bar disappears.
						voucherCampaign = null
						createVoucherCampaignHeader()
					}),
					GetVoucherCampaignProgressTask.Params(voucherLabelCampaign, args.additionalTrackingParams?.voucherSourceArea?.value)
			)
	}

	private lateinit var _toastEvent: MutableLiveData<Event<Int>>
	private lateinit var _toastStringEvent: MutableLiveData<Event<String>>

	fun addVoucher(voucherCode: String) {
		_loading.postValue(true)
		addVoucherTask.execute(KtDisposableSingleObserver<BaseResponseEmag>({ response ->
			if (response.isRequestSuccessful()) {
				_toastEvent.postValue(Event(R.string.voucher_saved_successfuly_message))
				getVoucherHeaderCampaign()
			} else {
				response.notifications.error?.firstOrNull()?.let {
					_toastStringEvent.postValue(Event(it.message ?: ""))
				}
			}
			_loading.postValue(false)
		}, {
			_toastStringEvent.postValue(Event(it.message ?: ""))
			_loading.postValue(false)
		}), AddVoucherTask.Params(voucherCode, currentScreenUrl.value, VoucherSourceArea.LabelCampaign))
	}

	private var hasSiblingCategories = false

	private fun getSiblingCategories(id: String?, navId: String?, referer: String? = null) {
		if (navId == null || id == null || dynamicParams.query.isNullOrEmpty().not()) {
			return
		}
		// The flag is set before the request, so it stays true even if loading fails.
		hasSiblingCategories = true
		getListingCategoriesTask.execute(KtDisposableSingleObserver({
			_siblingsCategories.postValue(categoryNewEntityMapper.fromEntity(it.data?.data?.items ?: listOf()))
		}, {
			// A failed load posts an empty list, so observers clear old siblings.
			_siblingsCategories.postValue(listOf())
		}), GetListingCategoriesTask.Params(id, navId, referer))
	}
}
