/*
 * Drives the accessories overlay's view. It shows recommendations, a progress slider driven by the
 * genius order value, and extra-warranty and protect-plus service groups. It also handles
 * favorite, add-to-cart and add/remove service clicks through Rx tasks. The view gets the
 * presenter in the constructor, `start` binds the initial data, and `onDestroy` disposes every
 * task registered in `init`. `geniusOrderValue` is the one piece of mutable state: it is seeded
 * from the overlay item and replaced after each successful add-to-cart. Every view call is guarded
 * by `view.isActive`, because task callbacks can arrive after the view has gone.
 */
package ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.presenter

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableCompletableObserver
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValueDomain
import ro.calmero.android.cleancode.favorites.domain.usecase.AddRemoveProductsToFavoritesTask
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AccessoriesOverlayItem
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.model.AddServiceEntity
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.usecase.AddExtraServiceTaskRx
import ro.calmero.android.cleancode.product.presentation.details._accessories.domain.usecase.RemoveExtraServiceTaskRx
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.presentation.ContractAccessoriesOverlayHorizontal
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.utils.withExtraWarrantyService
import ro.calmero.android.cleancode.product.presentation.details._accessories.presentation.overlay.horizontal.utils.withProtectPlusService
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.utils.basicRecommendationTracker
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.holders.ServiceItem
import ro.calmero.android.responses.DeleteFromCartResponse
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * `accessoriesItem` may be null. Then the service clicks do nothing, no recommendations or
 * services are bound, and the slider is hidden because `geniusOrderValue` stays null.
 */
class PresenterAccessoriesOverlayHorizontal(
    view: ContractAccessoriesOverlayHorizontal.View,
    private val accessoriesItem: AccessoriesOverlayItem?,
    private val addRemoveProductsToFavoritesTask: AddRemoveProductsToFavoritesTask,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    private val addExtraServiceTasRx: AddExtraServiceTaskRx,
    private val removeExtraServiceTaskRx: RemoveExtraServiceTaskRx,
    private val remoteConfigAdapter: RemoteConfigAdapter
) : DisposablePresenter(), ContractAccessoriesOverlayHorizontal.Presenter {

    private val view: ContractAccessoriesOverlayHorizontal.View
    /**
     * When null, `isGeniusProgressValid` is false, so the slider is hidden and services are not
     * force-collapsed.
     */
    private var geniusOrderValue: GeniusOrderValueDomain? = null
    /**
     * Both flags are read once, at construction, so a later remote config change does not affect
     * this presenter instance.
     */
    private val isExtraWarrantiesInModalEnabled =
        remoteConfigAdapter.getBoolean("is_extrawarranties_in_modal_enabled")
    private val isGeniusProgressBarModalEnabled =
        remoteConfigAdapter.getBoolean("is_genius_progressbar_modal_enabled")

    /**
     * The tasks are registered as disposables here so that `dispose()` in `onDestroy` releases any
     * subscription still running.
     */
    init {
        this.view = view
        this.view.setPresenter(this)
        addDisposables(
            addRemoveProductsToFavoritesTask,
            addProductToCartTaskRX,
            addExtraServiceTasRx,
            removeExtraServiceTaskRx
        )
    }

    override fun start() {
        bindAndDisplayData()
    }

    override fun onFavoriteRecommendationsClick(
        isChecked: Boolean,
        recProduct: ProductRecommendationItem
    ) {
        // The referer joins the overlay's own product, as context, with the recommendation's
        // provider, recId, refCode and scenario. Only its link is sent as the referer profile.
        val prod = RefererProd.Builder()
            .product(accessoriesItem?.product)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .provider(recProduct.provider)
            .recId(recProduct.recId)
            .refCode(recProduct.product.refCode)
            .scenarioId(recProduct.scenarioId)
            .build()
        val refererProfile = prod.link
        // `isChecked` is forwarded unchanged in the params. The default completable observer means
        // this presenter ignores the outcome.
        addRemoveProductsToFavoritesTask.execute(
            KtDisposableCompletableObserver(),
            AddRemoveProductsToFavoritesTask.Params(isChecked, null, listOf(recProduct.product), refererProfile)
        )
    }

    override fun onAddToCartRecommendationsClick(recProduct: ProductRecommendationItem) {
        val prod = RefererProd.Builder()
            .product(accessoriesItem?.product)
            .sourceArea(RefererProd.SourceArea.ACCESSORIES_MODAL)
            .provider(recProduct.provider)
            .recId(recProduct.recId)
            .refCode(recProduct.product.refCode)
            .scenarioId(recProduct.scenarioId)
            .build()
        // The tracker supplies the aid, aidr and oid values passed at the end of the cart params.
        val tracker = recProduct.basicRecommendationTracker()

        val product = TrackableProduct.fromProduct(recProduct.product)
        // On success the presenter shows a toast, replaces `geniusOrderValue` with the one built
        // from the response, and rebinds the slider. On error it only shows a toast, so the
        // previous `geniusOrderValue` and slider stay as they were.
        addProductToCartTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = {
                    showToast(R.string.product_add_success)
                    val addToCartResponse = it.data
                    geniusOrderValue =
                        GeniusOrderValueDomain.create(addToCartResponse?.data?.geniusOrderValue)
                    bindGeniusSlider()
                },
                onError = { showToast(R.string.product_add_error) }
            ),
            AddProductToCartTaskRX.Params(
                product,
                ProductUtils.getPromoPackFromProduct(recProduct.product),
                null,
                null,
                null,
                prod,
                null,
                tracker.aid,
                tracker.aidr,
                tracker.oid
            )
        )
    }

    override fun onAddServiceClick(
        item: ServiceItem,
        isProtectPlus: Boolean
    ) {
        // Inside `run`, `this` is the overlay item, so the presenter is captured here for the
        // callbacks.
        val presenter = this
        accessoriesItem?.run {
            // The item's local service selection is updated before the request is sent. Both
            // success and error rebind from that local state, so the view shows the change
            // whatever the server answers.
            if (isProtectPlus) addNewProtectPlus(item) else addNewWarranty(item)
            val callbackSuccess =
                KtDisposableSingleObserver<DataSourceResponse<AddServiceEntity>>(
                    onSuccess = { bindServicesAfterAddService(isProtectPlus, presenter) },
                    onError = { bindServicesAfterAddService(isProtectPlus, presenter) }
                )

            addExtraServiceTasRx.execute(
                callbackSuccess,
                AddExtraServiceTaskRx.Params(
                    lineId = lineId.orEmpty(),
                    offerId = offer?.id.toString(),
                    serviceId = item.id.toString()
                )
            )
        }

    }


    /**
     * Rebinds only the group the clicked service belongs to: protect-plus or extra warranties.
     */
    private fun bindServicesAfterAddService(
        isProtectPlus: Boolean,
        presenter: PresenterAccessoriesOverlayHorizontal
    ) {
        if (isProtectPlus) {
            presenter.bindProtectPlus()
        } else {
            presenter.bindExtraWarranties()
        }
    }

    /**
     * Mirrors `onAddServiceClick`. The local selection is removed first, then the removal request
     * is sent, and either outcome rebinds that group.
     */
    override fun onDeleteServiceClick(
        item: ServiceItem,
        isProtectPlus: Boolean
    ) {
        val presenter = this
        accessoriesItem?.run {
            if (isProtectPlus) removeProtectPlus(item) else removeWarranty(item)

            val callbackSuccess = KtDisposableSingleObserver<DeleteFromCartResponse>(
                onSuccess = { bindServicesAfterDeleteService(isProtectPlus, presenter) },
                onError = { bindServicesAfterDeleteService(isProtectPlus, presenter) }
            )

            removeExtraServiceTaskRx.execute(
                callbackSuccess,
                RemoveExtraServiceTaskRx.Params(
                    lineId = lineId.orEmpty(),
                    serviceId = item.id.toString()
                )
            )
        }

    }


    /**
     * Same group choice as after adding a service; it is kept as a separate callback target for
     * the delete flow.
     */
    private fun bindServicesAfterDeleteService(
        isProtectPlus: Boolean,
        presenter: PresenterAccessoriesOverlayHorizontal
    ) {
        if (isProtectPlus) {
            presenter.bindProtectPlus()
        } else {
            presenter.bindExtraWarranties()
        }
    }

    /**
     * `geniusOrderValue` must be seeded before `bindGeniusSlider` and `bindAllServiceData`,
     * because both read `isGeniusProgressValid`.
     */
    private fun bindAndDisplayData() {
        geniusOrderValue = accessoriesItem?.geniusOrderValue
        accessoriesItem?.recommendations?.also {
            if (view.isActive) {
                view.bindRecommendations(it)
            }
        }
        bindGeniusSlider()

        if (isExtraWarrantiesInModalEnabled) {
            bindAllServiceData()
        }
    }

    /**
     * Visibility is set on every call. For example, with the flag on and `geniusOrderValue` null,
     * the bind is skipped and the slider is hidden.
     */
    private fun bindGeniusSlider() {
        if (view.isActive) {
            if (isGeniusProgressValid()) {
                geniusOrderValue?.let { view.bindGeniusSlider(it) }
            }
            view.changeGeniusProgressVisibility(isGeniusProgressValid())
        }
    }

    /**
     * Both binders run before the check, since their results are stored first, so both groups are
     * bound. For example, warranties true and protect-plus false still calls `showServices`.
     * Services are collapsed whenever the slider is visible.
     */
    private fun bindAllServiceData() {
        accessoriesItem?.let {
            val extraWarrantyResult = bindExtraWarranties()
            val protectPlusResult = bindProtectPlus()
            if (extraWarrantyResult || protectPlusResult) {
                if (view.isActive) {
                    view.showServices(
                        hasExtraWarranties = extraWarrantyResult,
                        hasProtectPlus = protectPlusResult,
                        forceCollapse = isGeniusProgressValid()
                    )
                }
            }
        }
    }

    private fun isGeniusProgressValid() =
        isGeniusProgressBarModalEnabled && geniusOrderValue != null

    /**
     * Returns true only when `withExtraWarrantyService` invokes its lambda. It returns true even
     * if the view is inactive and nothing is drawn.
     */
    private fun bindExtraWarranties(): Boolean {
        var result = false
        accessoriesItem?.apply {
            // On the right-hand side, `selectedWarranties` is the item's property, which the new
            // local then shadows. Without a prior selection, every item in the group counts as
            // selected, or none if `items` is null.
            withExtraWarrantyService { serviceItemsGroup ->
                val selectedWarranties = if (hasSelectedWarranties) selectedWarranties
                else serviceItemsGroup.items?.toMutableList() ?: mutableListOf()

                if (view.isActive) {
                    view.bindExtraWarranty(
                        serviceItemsGroup,
                        selectedWarranties,
                        hasSelectedWarranties
                    )
                }
                result = true
            }
        }

        return result
    }

    /**
     * Same contract as `bindExtraWarranties`, but for the protect-plus group and its own selection
     * flag.
     */
    private fun bindProtectPlus(): Boolean {
        var result = false
        accessoriesItem?.apply {
            withProtectPlusService { serviceItemsGroup ->
                val selectedProtectPlus = if (hasSelectedProtectPlus) selectedProtectPlus
                else serviceItemsGroup.items?.toMutableList() ?: mutableListOf()

                if (view.isActive) {
                    view.bindProtectPlus(
                        serviceItemsGroup,
                        selectedProtectPlus,
                        hasSelectedProtectPlus
                    )
                }
                result = true
            }
        }

        return result
    }

    /**
     * Toasts come from async callbacks, so the view may no longer be active when they fire.
     */
    private fun showToast(resId: Int) {
        if (view.isActive) {
            view.showToast(resId)
        }
    }

    /**
     * Disposes the registered tasks, so pending callbacks no longer reach this presenter.
     */
    override fun onDestroy() {
        dispose()
    }
}
