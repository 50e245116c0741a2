/*
 * Shows one payment card inside a checkout payment list and reports the user's choices through
 * PaymentCardListener. bind() fills the card from a PaymentCardEntity for one CheckoutPaymentType
 * and attaches click, switch and dropdown handlers, and each of them calls onPaymentCardSelected.
 * It takes one of two paths: a short one for the new-card entry and a full one for a saved card
 * with expiry, logo, installments and exchange rates. toggleSelection() later shows or hides those
 * parts as the selection changes. It reads cardData, which only bind() sets, so bind() must run
 * first. isSaveCardChecked carries the save-card switch state into every later selection callback.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone

import com.bumptech.glide.Glide
import com.squareup.phrase.Phrase

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextWithLinks
import ro.calmero.android.cleancode._common.extensions.show
import ro.calmero.android.cleancode.checkout.payment.data.model.PaymentCardEntity
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutPaymentType
import ro.calmero.android.cleancode.checkout_new.presentation.payment.model.ViewPaymentCardBinding
import ro.calmero.android.cleancode.checkout_new.util.isNewCard
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.PricesUtils

/**
 * listener has no default value, so every constructor overload needs one. layoutId lets callers
 * inflate another layout into the same binding.
 */
class ViewPaymentCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val listener: PaymentCardListener,
    private val layoutId: Int = R.layout.include_payment_card
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout as this view's child. The binding is built
     * once, so each later bind() call reuses the same child views.
     */
    private val binding: ViewPaymentCardBinding =
        ViewPaymentCardBinding.bind(LayoutInflater.from(context).inflate(layoutId, this, true))

    /**
     * Only bind() sets this, and toggleSelection() reads it. Before the first bind() it is null,
     * so toggleSelection() treats the card as a saved card without benefits.
     */
    private var cardData: PaymentCardEntity? = null
    /**
     * Holds the last state of the save-card switch or the benefits checkbox, starting at false. It
     * is passed in every onPaymentCardSelected call, including ones from installment and exchange
     * rate picks.
     */
    private var isSaveCardChecked: Boolean = false

    interface PaymentCardListener {
        fun onPaymentCardSelected(
            card: PaymentCardEntity,
            paymentType: CheckoutPaymentType,
            saveCard: Boolean
        )

        fun changeOneTimeCard()

        fun onCardUnavailableInfoClick(disclaimer: String)
    }

    fun bind(
        item: PaymentCardEntity,
        paymentType: CheckoutPaymentType,
        saveCardState: Boolean = false
    ) {
        this.cardData = item

        // Picks the expiry flag that belongs to the requested payment type. A type not listed here
        // is never treated as expired.
        val isPaymentTypeExpired = when (paymentType) {
            CheckoutPaymentType.Bnpl -> item.isBnplExpired
            CheckoutPaymentType.Bnpl2 -> item.isBnpl2Expired
            CheckoutPaymentType.Slice -> item.isSliceExpired
            CheckoutPaymentType.Slice6 -> item.isSlice6Expired
            CheckoutPaymentType.Slice12 -> item.isSlice12Expired
            CheckoutPaymentType.Slice24 -> item.isSlice24Expired
            CheckoutPaymentType.Slice36 -> item.isSlice36Expired
            CheckoutPaymentType.RevolvingBnpl -> item.isRevolvingBnplExpired
            CheckoutPaymentType.RevolvingSlice4 -> item.isRevolvingSlice4Expired
            CheckoutPaymentType.RevolvingSlice6 -> item.isRevolvingSlice6Expired
            CheckoutPaymentType.RevolvingSlice12 -> item.isRevolvingSlice12Expired
            else -> false
        }
        // Same type-to-field mapping as above, for the disclaimer text. Unlisted types get null,
        // so no info icon can appear for them.
        val paymentDisclaimer = when (paymentType) {
            CheckoutPaymentType.Bnpl -> item.bnplDisclaimer
            CheckoutPaymentType.Bnpl2 -> item.bnpl2Disclaimer
            CheckoutPaymentType.Slice -> item.sliceDisclaimer
            CheckoutPaymentType.Slice6 -> item.slice6Disclaimer
            CheckoutPaymentType.Slice12 -> item.slice12Disclaimer
            CheckoutPaymentType.Slice24 -> item.slice24Disclaimer
            CheckoutPaymentType.Slice36 -> item.slice36Disclaimer
            CheckoutPaymentType.RevolvingBnpl -> item.revolvingBnplDisclaimer
            CheckoutPaymentType.RevolvingSlice4 -> item.revolvingSlice4Disclaimer
            CheckoutPaymentType.RevolvingSlice6 -> item.revolvingSlice6Disclaimer
            CheckoutPaymentType.RevolvingSlice12 -> item.revolvingSlice12Disclaimer
            else -> null
        }
        // The card body and the radio button share this handler. When the type is expired,
        // clicking does nothing.
        val clickListener = OnClickListener {
            if (isPaymentTypeExpired.not()) {
                listener.onPaymentCardSelected(item, paymentType, isSaveCardChecked)
            }
        }

        setOnClickListener(clickListener)
        binding.rbSelection.setOnClickListener(clickListener)

        // Both buttons are nullable in the binding, so a layout without them is skipped silently.
        binding.btnChangeCard?.setOnClickListener { listener.changeOneTimeCard() }
        binding.btnAddNewOttCard?.setOnClickListener { listener.changeOneTimeCard() }

        // Stores the checked state before notifying, so later selection callbacks send the same
        // save-card flag.
        val onCardSelectedListener: (CompoundButton, Boolean) -> Unit = { _, isChecked ->
            this.isSaveCardChecked = isChecked
            listener.onPaymentCardSelected(item, paymentType, isChecked)
        }

        // Benefits are bound only for one-time or new cards, and only while the simplified
        // new-card mode is off.
        if (item.isNewCardSimplifiedEnabled.not() && (item.isOneTime || item.isNewCard)) {
            bindBenefits(item, onCardSelectedListener)
        }

        // The new-card entry ends with the return below, so none of the saved-card setup after
        // this block runs for it.
        if (item.isNewCard) {
            binding.swSaveCard.setOnCheckedChangeListener { compoundButton, isChecked ->
                onCardSelectedListener(compoundButton, isChecked)
            }

            binding.tvExchangeRate.hide()
            binding.tvExchangeRateValue.hide()
            binding.ivCardLogo.hide()
            binding.tvCardExpirationDate.hide()
            binding.swSaveCard.hide()

            // The checked-change listener is attached above before this assignment. If
            // saveCardState differs from the current state, the listener fires and calls
            // onPaymentCardSelected during bind.
            binding.swSaveCard.isChecked = saveCardState

            // With simplified mode on, the label depends on other saved cards existing: "another
            // card" if they do, "a new card" if not. With simplified mode off, it is always the
            // plain new-card label.
            val label = if (item.isNewCardSimplifiedEnabled) {
                if (item.hasOtherSavedCards) R.string.label_pay_with_another_card else R.string.label_pay_with_a_new_card
            } else {
                R.string.new_card
            }
            binding.tvCardName.setText(label)

            binding.tvInstallments.hide()
            binding.tvInstallmentValue.hide()
            binding.tvCardSeries.hide()

            (binding.tvCardName.layoutParams as MarginLayoutParams).let { layoutParams ->
                layoutParams.topMargin = 8
                // MarginLayoutParams margins are in pixels, so this is 8px rather than 8dp. The
                // params are assigned back so the change takes effect.
                binding.tvCardName.layoutParams = layoutParams
            }

            // The name and radio button are hidden only when simplified mode is off, there are no
            // other saved cards and the card is not one-time, for example when the new card is the
            // only option. The same test is repeated for the radio button below.
            binding.tvCardName.visibility = if (!item.isNewCardSimplifiedEnabled &&
                !item.hasOtherSavedCards &&
                !item.isOneTime
            ) {
                GONE
            } else {
                VISIBLE
            }

            binding.rbSelection.visibility = if (!item.isNewCardSimplifiedEnabled &&
                !item.hasOtherSavedCards &&
                !item.isOneTime
            ) {
                GONE
            } else {
                VISIBLE
            }

            return
        }

        // From here on the card is a saved card. An expired payment type disables the card and its
        // texts so they render in their disabled state.
        this@ViewPaymentCard.isEnabled = !isPaymentTypeExpired
        binding.tvCardName.isEnabled = !isPaymentTypeExpired
        binding.tvCardSeries.isEnabled = !isPaymentTypeExpired
        binding.tvCardExpirationDate.isEnabled = !isPaymentTypeExpired
        binding.rbSelection.show()
        binding.rbSelection.isEnabled = !isPaymentTypeExpired

        // The info icon appears only when the type is expired and a non-empty disclaimer exists.
        // An expired type without a disclaimer just shows as disabled.
        val isPaymentUnavailableToast =
            isPaymentTypeExpired && paymentDisclaimer.isNullOrEmpty()
                .not()

        binding.ivInfo.apply {
            visibility = if (isPaymentUnavailableToast) VISIBLE else GONE

            // The click handler is set only for a non-null disclaimer.
            paymentDisclaimer?.let { disclaimer ->
                setOnClickListener {
                    listener.onCardUnavailableInfoClick(disclaimer)
                }
            }
        }

        binding.swSaveCard.hide()
        binding.tvCardName.setTextAndVisibility(item.cardName)
        // A null type or mask becomes an empty string, so a card without a type still shows " ****
        // " followed by the mask.
        binding.tvCardSeries.text = "${item.cardType ?: ""} **** ${item.cardNumberMask ?: ""}"

        // tokenExpireDate is parsed as year-month-day and shown as month/two-digit year in the app
        // locale. A null date is passed as an empty string.
        binding.tvCardExpirationDate.setTextAndVisibility(
            Phrase.from(context, R.string.expire_text_new)
                .put(
                    "expire_date",
                    DateUtils.getFormattedDate(
                        item.tokenExpireDate.orEmpty(),
                        "yyyy-MM-dd",
                        "MM/yy",
                        DateUtils.getAppLocale()
                    )
                )
                .format()
        )

        // A null cardArt loads an empty string, which fails, so the small placeholder drawable is
        // shown instead.
        Glide.with(context)
            .load(item.cardArt.orEmpty())
            .error(R.drawable.ic_card_placeholder_small)
            .into(binding.ivCardLogo)

        // The logo and the info icon take turns: when the unavailable icon is shown, the logo is
        // hidden.
        binding.ivCardLogo.visibility = if (isPaymentUnavailableToast) GONE else VISIBLE

        if (item.installments.isNotEmpty() && paymentType.displayCardInstallments) {
            val installmentsString = item.installments.map {
                // A count above 1 fills the count into the rates label, for example 3 gives that
                // label with "3". A count of 1 or less shows the full-payment label.
                if (it.count > 1) {
                    context.resources.getString(R.string.label_number_of_rates)
                        .format(it.count.toString())
                } else {
                    context.getString(R.string.integral_pay)
                }
            }

            val adapter = ArrayAdapter(
                context,
                R.layout.item_spinner_installment,
                installmentsString
            )

            binding.tvInstallments.apply {
                setOnClickListener { showDropDown() }
                // installmentsString maps one-to-one to item.installments, so the dropdown
                // position indexes the original list. An out-of-range position is ignored.
                setOnItemClickListener { _, _, pos, _ ->
                    val installment = item.installments.getOrNull(pos) ?: return@setOnItemClickListener

                    // The entity is changed in place before notifying, so the listener reads the
                    // new selectedInstallment from the same object.
                    item.selectedInstallment = installment

                    listener.onPaymentCardSelected(
                        item,
                        paymentType,
                        isSaveCardChecked
                    )

                    // A positive value becomes the formatted price followed by " currency / per
                    // month". A value of zero or less passes an empty string to
                    // setTextAndVisibility.
                    val installmentLabel = if (installment.value > 0) {
                        val stringBuilder = PricesUtils.buildSpannablePrice(installment.value)
                        val currency = resources.getString(R.string.currency)
                        val perMonth = resources.getString(R.string.per_month_label)
                        SpannableStringBuilder().append(stringBuilder).append(" $currency / $perMonth")
                    } else {
                        ""
                    }

                    binding.tvInstallmentValue.setTextAndVisibility(installmentLabel)
                }
            }.setAdapter(adapter)

            // The dropdown is shown only if the radio button is already checked when bind runs.
            // Later changes are handled by toggleSelection().
            binding.tvInstallments.visibility = if (binding.rbSelection.isChecked) {
                VISIBLE
            } else {
                GONE
            }
        } else {
            binding.tvInstallments.hide()
            binding.tvInstallmentValue.hide()
        }

        if (item.exchangeRates?.isNotEmpty()
                .normalize() && paymentType.displayExchangeRate
        ) {
            val exchangeRates = item.exchangeRates.orEmpty()

            val adapter = ArrayAdapter(
                context,
                R.layout.item_spinner_installment,
                exchangeRates.map { rate -> rate.toCurrency.orEmpty() }.toMutableList())

            binding.tvExchangeRate.apply {
                setOnClickListener { showDropDown() }

                setOnItemClickListener { _, _, pos, _ ->
                    val exchangeRate = exchangeRates.getOrNull(pos)

                    // Picking the default currency clears the selection to null, so null means the
                    // default currency is in use.
                    item.selectedExchangeRate =
                        if (exchangeRate?.defaultCurrency.normalize()) null else exchangeRate

                    // The false argument to setText stops the AutoCompleteTextView from filtering
                    // and reopening the dropdown.
                    this.setText(
                        context.getString(
                            R.string.label_checkout_currency_value,
                            exchangeRates.getOrNull(pos)?.toCurrency.orEmpty()
                        ),
                        false
                    )

                    bindExchangeRateValue(item)

                    listener.onPaymentCardSelected(
                        item,
                        paymentType,
                        isSaveCardChecked
                    )
                }
            }.setAdapter(adapter)

            // With no stored selection, the field shows the first rate's currency. A stored
            // selection keeps whatever text the field already has.
            if (item.selectedExchangeRate == null) {
                binding.tvExchangeRate.setText(
                    context.getString(
                        R.string.label_checkout_currency_value,
                        exchangeRates.firstOrNull()?.toCurrency.orEmpty()
                    ),
                    false
                )
            }

            // A null selectedExchangeRate passes null to bindExchangeRateValue, and the value text
            // is cleared or hidden.
            bindExchangeRateValue(item)
        } else {
            binding.tvExchangeRate.hide()
            binding.tvExchangeRateValue.hide()
        }
    }

    /**
     * Without newCardBenefits, no benefits view is bound; tvCardSeries shows the save-card text
     * with links instead, and the listener is never attached.
     */
    fun bindBenefits(
        item: PaymentCardEntity,
        onCheckedChangeListener: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)? = null
    ) {
        item.newCardBenefits?.let { newCardBenefits ->
            binding.viewNewCardBenefits.apply {
                setListener(onCheckedChangeListener)
                // For a new card with no other saved cards, the card body is hidden and only the
                // outlined benefits view remains.
                if (item.isNewCard && !item.hasOtherSavedCards) {
                    binding.clParent.visibility = GONE
                    setOutlinedBackground()
                }
                bind(newCardBenefits)
            }
        } ?: run {
            binding.tvCardSeries.setTextWithLinks(R.string.label_checkout_save_card)
        }
    }

    /**
     * %.4f uses the default locale, so a rate of 4.97 shows as 4.9700, or 4,9700 in comma locales,
     * between the base and target currency codes.
     */
    private fun bindExchangeRateValue(item: PaymentCardEntity) {
        binding.tvExchangeRateValue.setTextAndVisibility(
            item.selectedExchangeRate?.let { exchangeRate ->
                "1 ${exchangeRate.baseCurrency} = ${
                    String.format(
                        "%.4f",
                        exchangeRate.rate
                    )
                } ${exchangeRate.toCurrency}"
            }
        )
    }

    /**
     * Some flags come from selectedCard and others from cardData, the entity stored by the last
     * bind() call.
     */
    fun toggleSelection(
        selected: Boolean,
        selectedCard: PaymentCardEntity,
        paymentType: CheckoutPaymentType
    ) {
        binding.rbSelection.isChecked = selected

        val isNewCard = cardData?.isNewCard.normalize()
        val hasInstallments = selectedCard.installments.isNotEmpty()
        val hasNewCardBenefits = cardData?.newCardBenefits?.let { true } ?: false

        // When deselected, all extras collapse. The series line stays visible for a saved card and
        // is hidden for the new-card row.
        if (selected.not()) {
            binding.swSaveCard.hide()
            binding.tvCardSeries.isGone = isNewCard
            binding.tvInstallments.hide()
            binding.tvInstallmentValue.hide()
            binding.viewNewCardBenefits.hide()
            binding.tvExchangeRate.hide()
            binding.tvExchangeRateValue.hide()
        } else {
            // Example: a selected saved card, not one-time, without benefits and with simplified
            // mode off, makes the inner expression true, so isGone is false and the series line
            // shows.
            binding.tvCardSeries.isGone =
                ((selectedCard.isOneTime && selectedCard.isNewCard.not() || hasNewCardBenefits.not()) && !selectedCard.isNewCardSimplifiedEnabled).not()
            // The save switch appears only for the new-card row without benefits while simplified
            // mode is off.
            binding.swSaveCard.isGone =
                (isNewCard && hasNewCardBenefits.not() && !selectedCard.isNewCardSimplifiedEnabled).not()
            // Installments stay hidden for wallet payment types even when the list is non-empty.
            binding.tvInstallments.isGone =
                hasInstallments.not() || paymentType.isWalletPayment

            // The benefits view appears only for a new or one-time card that has benefits, and
            // never in simplified mode.
            binding.viewNewCardBenefits.isGone =
                ((isNewCard.not() && selectedCard.isOneTime.not()) || hasNewCardBenefits.not()) ||
                        selectedCard.isNewCardSimplifiedEnabled

            binding.tvExchangeRate.isGone =
                (selectedCard.exchangeRates?.isNotEmpty()
                    .normalize() && paymentType.displayExchangeRate).not()
            binding.tvExchangeRateValue.isGone = selectedCard.selectedExchangeRate == null
        }

        // Shown only for the selected card when it is a one-time new card. A layout without the
        // button skips this.
        binding.btnAddNewOttCard?.isGone = selectedCard.isOneTime.not() ||
                selectedCard.isNewCard.not() || selected.not()

        // The background changes only for a non-one-time card that has benefits, or in simplified
        // mode. Otherwise it keeps whatever it had before.
        if (hasNewCardBenefits && cardData?.isOneTime?.not().normalize()) {
            toggleCardBackground(
                selected,
                cardData?.isOneTime.normalize(),
                selectedCard.isNewCardSimplifiedEnabled
            )
        } else if (selectedCard.isNewCardSimplifiedEnabled) {
            toggleCardBackground(
                selected,
                cardData?.isOneTime.normalize(),
                selectedCard.isNewCardSimplifiedEnabled
            )
        }
    }

    /**
     * When deselected, or selected in simplified mode, the same gray rounded rectangle is used.
     * Otherwise a selected one-time card gets the one-time card shape and any other selected card
     * gets top-rounded corners.
     */
    private fun toggleCardBackground(
        selected: Boolean,
        isOttCard: Boolean,
        isNewCardSimplifiedEnabled: Boolean
    ) {
        binding.clParent.background = if (selected) {
            if (isNewCardSimplifiedEnabled) {
                ContextCompat.getDrawable(context, R.drawable.rounded_main_gray_light_rectangle_8dp)
            } else {
                if (isOttCard) {
                    ContextCompat.getDrawable(context, R.drawable.rounded_ott_card_rectangle_8dp)
                } else {
                    ContextCompat.getDrawable(context, R.drawable.rect_top_corners_rounded)
                }
            }
        } else {
            ContextCompat.getDrawable(context, R.drawable.rounded_main_gray_light_rectangle_8dp)
        }
    }
}
