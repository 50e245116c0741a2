/*
 * Works out all selection state once, in the constructor, from the offer. start then builds the
 * list and the descriptions, the two selection handlers each send single-row updates, and
 * addToCart runs the task and leaves the screen on success. The task's callbacks touch the view
 * only while view.isActive, and onDestroy disposes the task that init registered.
 */
package ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.presenter

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.isRequestSuccessful
import ro.calmero.android.cleancode._common.rx.DisposablePresenter
import ro.calmero.android.cleancode._common.rx.KtDisposableSingleObserver
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.cart.domain.usecase.AddProductToCartTaskRX
import ro.calmero.android.cleancode.product.presentation.details._ecredit.data.model.Installment
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.DisplayableEcreditItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemCardInstallments
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.ECreditItemInstallmentDescription
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletInstallmentFooterItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.WalletInstallmentHeaderItem
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal.InstallmentGroup
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal.InstallmentRate
import ro.calmero.android.cleancode.product.presentation.details._ecredit.domain.model.modal.InstallmentRatesECredit
import ro.calmero.android.cleancode.product.presentation.details._ecredit.presentation.ContractProductECredit
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.objects.tracking.TrackableProduct
import ro.calmero.android.utils.objects.tracking.trackingData.RefererProd

/**
 * The eCredit screen of an offer: the wallet's instalments when the offer came with them, the card instalment plans
 * and the lenders' credit plans for one number of instalments at a time (the one asked for, else the offer's best,
 * else the longest). Adding to the cart adds the offer; the way of paying is chosen at checkout. The checks are the
 * ones the add-to-cart task was built with.
 */
class PresenterProductECredit(
    private val view: ContractProductECredit.View,
    private val offer: Offer,
    private val product: Product,
    preselectedInstallmentIndex: Int,
    isBundle: Boolean,
    private val addProductToCartTaskRX: AddProductToCartTaskRX,
    responseChecks: ResponseChecks?,
    failureChecks: FailureChecks?
) : DisposablePresenter(), ContractProductECredit.Presenter {

    /**
     * An offer with no eCredit or no products gives an empty list, which makes rateCounts empty
     * and leaves the credit group out of the screen.
     */
    private val creditProducts = offer.eCredit?.products.orEmpty()

    /** The numbers of instalments some lender offers, fewest first. */
    private val rateCounts = creditProducts.flatMap { it.installments.orEmpty() }.map { it.count }.distinct().sorted()

    /**
     * Example: with counts [3, 6, 12] and a preselected index of 5, which is out of range, a best
     * instalment of 6 gives index 1. If no count matches the best instalment, the index falls to
     * 2, the longest plan. An empty rateCounts gives -1, which createDescriptions treats as no
     * choice.
     */
    private var selectedIndex = preselectedInstallmentIndex.takeIf { it in rateCounts.indices }
        ?: rateCounts.indexOf(offer.eCredit?.bestInstallment?.count).takeIf { it >= 0 }
        ?: rateCounts.lastIndex

    /**
     * Merges the plans of all card products, keeps one per number of instalments and sorts them by
     * that number. distinctBy keeps the first plan seen, so a later product's plan with the same
     * count is dropped.
     */
    private val cardInstallments = offer.cardInstallment?.products.orEmpty()
        .flatMap { it.installments.orEmpty() }.distinctBy { it.count }.sortedBy { it.count }

    /**
     * Picks the plan matching the card offer's best instalment count, otherwise the plan with the
     * fewest instalments. It is null when there are no card plans, and then start leaves the card
     * row out.
     */
    private var selectedCardInstallment = cardInstallments.firstOrNull { it.count == offer.cardInstallment?.bestInstallment?.count }
        ?: cardInstallments.firstOrNull()

    init {
        view.setPresenter(this)
        // Registers the task with this presenter, so the dispose call in onDestroy also covers a
        // running add to cart.
        addDisposable(addProductToCartTaskRX)
    }

    override fun start() {
        val items = mutableListOf<DisplayableEcreditItem>()
        // The wallet header and footer are added as a pair, and only when create returns a header.
        WalletInstallmentHeaderItem.create(offer.walletInstallment)?.let {
            items.add(it)
            items.add(WalletInstallmentFooterItem())
        }
        selectedCardInstallment?.let { items.add(ECreditItemCardInstallments(cardInstallments, it)) }
        if (rateCounts.isNotEmpty()) items.add(createCreditGroup())
        view.setData(items)
        // Descriptions do not go into the item list but through a separate view call. With no
        // valid selection that call gets an empty list.
        view.updateEcreditInstallment(createDescriptions())
    }

    private fun createCreditGroup() = InstallmentGroup.create(
        titleRes = R.string.ecredit_installment_message,
        expanded = true,
        installmentList = listOf(InstallmentRatesECredit(rateCounts.mapIndexed { i, count -> InstallmentRate(count, i == selectedIndex) })),
        groupType = null
    )

    /** The lenders' plans for the chosen number of instalments, the preferred lenders first. */
    private fun createDescriptions(): List<ECreditItemInstallmentDescription> {
        // Example: rateCounts [3, 6, 12] with selectedIndex 1 gives a count of 6. mapNotNull then
        // drops every lender without a 6-instalment plan.
        val count = rateCounts.getOrNull(selectedIndex) ?: return emptyList()
        // sortedByDescending on a Boolean puts true first. The sort is stable, so lenders keep
        // their incoming order within the preferred group and within the rest.
        return creditProducts.sortedByDescending { it.is_preferred }.mapNotNull { ECreditItemInstallmentDescription.create(it, count) }
    }

    override fun onSpinnerSelected(position: Int) {
        // A repeat of the current choice or a position outside rateCounts changes nothing, so once
        // this method has set selectedIndex, it is always a valid index.
        if (position == selectedIndex || position !in rateCounts.indices) return
        selectedIndex = position
        // Only the credit group row and the descriptions are rebuilt. The card and wallet rows
        // stay as they were.
        view.updateItemOfSameType(createCreditGroup())
        view.updateEcreditInstallment(createDescriptions())
    }

    override fun onCardInstallmentSelected(installment: Installment) {
        // Keeps the view's choice as given and redraws only the card row, with the same list of
        // plans.
        selectedCardInstallment = installment
        view.updateItemOfSameType(ECreditItemCardInstallments(cardInstallments, installment))
    }

    override fun takeCurrentSelectedInstallment(): Int = selectedIndex

    /** paymentSource: the lender's credit product id, or "wallet". */
    override fun addToCart(paymentSource: String) = addToCart()

    /**
     * Shows the loader first. On success the loader is hidden, and the message and exit follow
     * only if the response data reports success; otherwise the screen stays open. An error also
     * just hides the loader.
     */
    override fun addToCart() {
        view.showLoading(true)
        addProductToCartTaskRX.execute(
            KtDisposableSingleObserver(
                onSuccess = { response ->
                    if (view.isActive) {
                        view.showLoading(false)
                        if (response.data.isRequestSuccessful()) view.showCartMessageAndExit(R.string.product_add_success)
                    }
                },
                onError = { if (view.isActive) view.showLoading(false) }
            ),
            AddProductToCartTaskRX.Params(
                TrackableProduct.fromOffer(offer, product.name),
                headerReferer = RefererProd.Builder().product(product).build().link
            )
        )
    }

    /**
     * Disposes everything registered with this presenter, which includes the add-to-cart task
     * added in init.
     */
    override fun onDestroy() = dispose()
}
