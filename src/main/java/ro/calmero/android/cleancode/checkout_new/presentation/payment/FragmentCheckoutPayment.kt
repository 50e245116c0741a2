/*
 * Builds the payment step from the cart fetched when the view is created, and sends the order for
 * the checked radio button. onViewCreated fills in the total, one radio button per offered method,
 * the instalment form and, when cards are offered, the card list. Card views report back through
 * the PaymentCardListener callbacks, which keep selectedCard and saveNewCard. placeOrder reads the
 * checked button's tag as the method and builds extra fields from the saved card or from
 * financingParams. On success it opens the thank-you page and finishes the activity; on failure it
 * shows a message and enables the button again.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideNewCartRepository
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ActivityThankYouPage
import ro.calmero.android.cleancode.checkout.thank_you_page.presentation.ThankYouPageArgs
import ro.calmero.android.cleancode.checkout_new.data.source.CheckoutRemoteDataSource
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutInstallmentsInfo
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.cleancode.checkout_new.presentation.payment.components.ViewCheckoutPaymentInstallments
import ro.calmero.android.cleancode.checkout_new.presentation.payment.components.ViewPaymentCard
import ro.calmero.android.cleancode.checkout_new.util.isNewCard
import ro.calmero.android.cleancode.user._payment_tokens.data.source.UserPaymentTokensRepository
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetCardInstallmentsTask
import ro.calmero.android.cleancode.user._payment_tokens.domain.usecase.GetUserCardsTask
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.data_sdk.order.OrderGatewayApi
import ro.calmero.android.data_sdk.order.externalpayment.domain.GooglePayReadyToPayRequestExternal
import ro.calmero.android.utils.PriceUiBuilder

/**
 * The checkout's payment step: the order's total, the payment methods the shop offers for the cart,
 * the user's saved cards (one chosen, with its instalments, pays by card) and the new card (kept when its switch asks), a bank's financing offer
 * in instalments with the fields it asks for (Google Pay only where the device can pay with it), and placing the order,
 * which opens the thank-you page.
 */
@AndroidEntryPoint
class FragmentCheckoutPayment : Hilt_FragmentCheckoutPayment(), ViewPaymentCard.PaymentCardListener {
    /**
     * Set by field injection when the fragment attaches; used to ask whether Google Pay is ready
     * on this device.
     */
    @Inject
    lateinit var orderGatewayApi: OrderGatewayApi

    /**
     * Built on first use, when the card list loads.
     */
    private val cardsRepository by lazy { UserPaymentTokensRepository(Injection.provideApiService()) }
    /**
     * Each card view paired with the card it shows, the new card last; every one of them is walked
     * to move the selection highlight.
     */
    private val cardViews = mutableListOf<Pair<ViewPaymentCard, PaymentCardEntity>>()
    /**
     * The card last picked in a card view, cleared by changeOneTimeCard; a new card here makes
     * placeOrder send no card fields.
     */
    private var selectedCard: PaymentCardEntity? = null
    /**
     * True only when the picked card is new and its save switch was on when it was picked.
     */
    private var saveNewCard = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_checkout_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wired before the cart loads; placeOrder returns early while no method is checked.
        view.requireViewById<Button>(R.id.btnPlaceOrder).setOnClickListener { placeOrder() }
        viewLifecycleOwner.lifecycleScope.launch {
            // A non-success result or missing cart data ends the launch, leaving the step without
            // total, methods or cards.
            val cart = (provideNewCartRepository().getCart(REF, true, REF) as? ApiResult.Success)?.data?.data ?: return@launch
            view.requireViewById<TextView>(R.id.tvCheckoutTotal).text =
                PriceUiBuilder.Builder(cart.total).withCurrency(cart.currency?.name?.display).build()
            // Google Pay is offered only where the device says it can pay with it
            val googlePay = orderGatewayApi.isGooglePayReadyToPay(GooglePayReadyToPayRequestExternal(GOOGLE_PAY_REQUEST)).getOrDefault(false)
            val methods = view.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
            // Cleared first so that only the methods of this cart are shown.
            methods.removeAllViews()
            // The Google Pay method is dropped unless the device check said yes, and a failed
            // check counts as no; the first remaining method starts checked.
            cart.paymentInformation?.paymentMethods.orEmpty().filter { googlePay || it != METHOD_GOOGLE_PAY }.forEachIndexed { index, method ->
                methods.addView(RadioButton(requireContext()).apply {
                    // Each button needs its own id, so the RadioGroup keeps a single choice and
                    // checkedRadioButtonId can find it.
                    id = View.generateViewId()
                    // The tag holds the method's API value, which placeOrder and the instalment
                    // listener read back.
                    tag = method
                    text = methodLabel(method)
                    isChecked = index == 0
                })
            }
            val installments = view.requireViewById<ViewCheckoutPaymentInstallments>(R.id.vCheckoutInstallments)
            // The form is bound, and its visibility follows the checked method, only when the cart
            // offers instalments.
            if (METHOD_INSTALLMENTS in cart.paymentInformation?.paymentMethods.orEmpty()) {
                installments.bind(CheckoutInstallmentsInfo.create(cart))
                // Example: checking the button tagged rate shows the form, and checking the one
                // tagged card hides it.
                methods.setOnCheckedChangeListener { group, id -> installments.isVisible = group.findViewById<View>(id)?.tag == METHOD_INSTALLMENTS }
            }
            // Cards load last, so the method buttons already exist when a card view reports a
            // pick.
            if (METHOD_CARD in cart.paymentInformation?.paymentMethods.orEmpty()) showCards(view, cart.total)
        }
    }

    /**
     * The user's saved cards under the payment methods, each with the instalments it offers for the order, then the
     * new card, with its switch to keep it.
     */
    private suspend fun showCards(root: View, total: Double) {
        // Any failure while loading cards gives an empty list, which leaves only the new card.
        val cards = runCatching { GetUserCardsTask(cardsRepository).getObservable().await() }.getOrDefault(emptyList())
        val list = root.requireViewById<LinearLayout>(R.id.llPaymentCards)
        // Cards are handled one after another, each awaiting its own instalment request for the
        // order's total; a failed request leaves that card with no instalments.
        cards.forEach { saved ->
            val installments = runCatching {
                GetCardInstallmentsTask(cardsRepository).getObservable(GetCardInstallmentsTask.Params(saved.id, total, saved.cardType)).await()
            }.getOrDefault(emptyList())
            // A copy carries the fetched instalments, while the saved entity is left as it was.
            val card = saved.copy(installments = installments)
            val cardView = ViewPaymentCard(requireContext(), listener = this)
            cardView.bind(card, CheckoutPaymentType.Card)
            list.addView(cardView)
            cardViews += cardView to card
        }
        // The new-card entry is built from defaults and told only whether saved cards exist.
        val newCard = PaymentCardEntity(hasOtherSavedCards = cards.isNotEmpty())
        val newCardView = ViewPaymentCard(requireContext(), listener = this)
        newCardView.bind(newCard, CheckoutPaymentType.Card)
        list.addView(newCardView)
        cardViews += newCardView to newCard
    }

    /**
     * A card view calls this when the user picks a card; every view is then told whether it shows
     * the picked card, matched by id.
     */
    override fun onPaymentCardSelected(card: PaymentCardEntity, paymentType: CheckoutPaymentType, saveCard: Boolean) {
        selectedCard = card
        // The save switch counts only for a new card, so picking a saved card resets the flag.
        saveNewCard = card.isNewCard && saveCard
        cardViews.forEach { (cardView, shown) -> cardView.toggleSelection(shown.id == card.id, card, paymentType) }
        // Checking the card button also fires the group listener, when one is set, which hides the
        // instalment form.
        view?.requireViewById<RadioGroup>(R.id.rgPaymentMethods)?.findViewWithTag<RadioButton>(METHOD_CARD)?.isChecked = true
    }

    override fun changeOneTimeCard() {
        // With no card picked, placeOrder treats a card payment as one made with a new card.
        selectedCard = null
    }

    /**
     * Shows the disclaimer text the card view passes for a card that cannot be used.
     */
    override fun onCardUnavailableInfoClick(disclaimer: String) {
        Toast.makeText(requireContext(), disclaimer, Toast.LENGTH_LONG).show()
    }

    /**
     * A method with no known label shows its API value instead.
     */
    private fun methodLabel(method: String): CharSequence = when (method) {
        METHOD_CASH -> getString(R.string.payment_method_cash)
        METHOD_CARD -> getString(R.string.payment_method_card)
        METHOD_INSTALLMENTS -> getString(R.string.payment_method_installments)
        else -> method
    }

    /** Places the order with the chosen method; the thank-you page takes the order the shop answers. */
    private fun placeOrder() {
        // Nothing happens when the view is gone or no method is checked; the button is disabled
        // only after these checks pass.
        val root = view ?: return
        val methods = root.requireViewById<RadioGroup>(R.id.rgPaymentMethods)
        val method = methods.findViewById<View>(methods.checkedRadioButtonId)?.tag as? String ?: return
        root.requireViewById<Button>(R.id.btnPlaceOrder).isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            // Card fields go only with the card method and a saved card; a new card, or no card at
            // all, falls through to financingParams.
            val card = selectedCard?.takeIf { method == METHOD_CARD && !it.isNewCard }
            // Example: saved card 42 with no instalment picked sends card_id=42 and
            // installments=1. A null from financingParams ends the launch, and it has already
            // re-enabled the button.
            val cardParams = card?.let { mapOf("card_id" to "${it.id}", "installments" to "${it.selectedInstallment?.count ?: 1}") }
                ?: financingParams(method) ?: return@launch
            // The method's API value goes as payment_method next to these fields; a failed call
            // gives null data.
            val data = (CheckoutRemoteDataSource.getInstance().processCart(method, cardParams.orEmpty()) as? ApiResult.Success)?.data?.data
            // Null data and a false isSuccess both land here, and the button is enabled again so
            // the user can retry.
            if (data?.isSuccess != true) {
                Toast.makeText(requireContext(), R.string.checkout_order_failed, Toast.LENGTH_LONG).show()
                root.requireViewById<Button>(R.id.btnPlaceOrder).isEnabled = true
                return@launch
            }
            // A card payment without a saved card counts as a new card; saving it also needs the
            // switch state seen when it was picked.
            startActivity(ActivityThankYouPage.getStartIntent(requireContext(), ThankYouPageArgs(
                cartProcessData = data,
                paymentMethod = method,
                isNewCardSelected = method == METHOD_CARD && card == null,
                isPaymentSuccessful = data.paymentSuccess,
                shouldSaveCard = method == METHOD_CARD && card == null && saveNewCard
            )))
            // Finishing the host activity means going back does not return to the checkout.
            requireActivity().finish()
        }
    }

    /** The financing offer, its instalment count and the fields it asks for; null (after saying what is missing) when the choice is not complete. */
    private fun financingParams(method: String): Map<String, String>? {
        // Methods other than instalments add no fields, so they get an empty map, not null, and
        // the order goes on.
        if (method != METHOD_INSTALLMENTS) return emptyMap()
        val installments = view?.requireViewById<ViewCheckoutPaymentInstallments>(R.id.vCheckoutInstallments) ?: return null
        // An incomplete form stops the order: the first error is shown, and the button that
        // placeOrder disabled is enabled again.
        if (!installments.isValid()) {
            Toast.makeText(requireContext(), installments.getFirstErrorLabel(), Toast.LENGTH_LONG).show()
            view?.requireViewById<Button>(R.id.btnPlaceOrder)?.isEnabled = true
            return null
        }
        // The form's dynamic field values are added last, so any key among them overrides
        // installments or ecredit_product.
        return mapOf("installments" to "${installments.selectedInstallment}",
            "ecredit_product" to "${installments.selectedInstallmentOption?.option?.id}") + installments.dynamicFieldValues
    }

    private companion object {
        const val REF = "checkout"
        const val METHOD_CASH = "numerar"
        const val METHOD_CARD = "card"
        const val METHOD_INSTALLMENTS = "rate"
        const val METHOD_GOOGLE_PAY = "google_pay"
        /**
         * The readiness request for Google Pay: API version 2.0, card payments by PAN or 3-D
         * Secure cryptogram on Mastercard and Visa.
         */
        const val GOOGLE_PAY_REQUEST = """{"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"CARD",""" +
            """"parameters":{"allowedAuthMethods":["PAN_ONLY","CRYPTOGRAM_3DS"],"allowedCardNetworks":["MASTERCARD","VISA"]}}]}"""
    }
}
