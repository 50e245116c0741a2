/*
 * Lets the user pick an installment count from a dropdown, then one financing option offered for
 * that count, accept that option's terms, and fill extra fields, and it reports whether all of
 * that is complete. bind stores the options and the preselected count, fills the dropdown and,
 * when a count is preselected, selects it. selectInstallment rebuilds the option radio buttons and
 * clears the chosen option. selectInstallmentOption shows the option's terms and rebuilds the
 * extra fields. isValid and getFirstErrorLabel check this shared state in the same order.
 */
package ro.calmero.android.cleancode.checkout_new.presentation.payment.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.HtmlCompat

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.toInt
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutInstallmentValue
import ro.calmero.android.cleancode.checkout_new.domain.model.CheckoutInstallmentsInfo
import ro.calmero.android.databinding.IncludeCheckoutPaymentInstallmentsBinding
import ro.calmero.android.holders.PaymentInfoExtra
import ro.calmero.android.utils.PricesUtils

class ViewCheckoutPaymentInstallments @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding = IncludeCheckoutPaymentInstallmentsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Caches views by field input key, creating each on first use, so one key reuses one view
     * across rebuilds and entered text or ticks survive a switch of option. Fields whose input is
     * null share the key "".
     */
    private val textViews = mutableMapOf<String, TextView>()
    private val checkboxViews = mutableMapOf<String, LinearLayoutCompat>()
    private var options: CheckoutInstallmentsInfo = CheckoutInstallmentsInfo.empty
    /**
     * Written only by setDynamicFields; dynamicFieldValues and firstInvalidExtra read only these
     * fields, so hidden extras are neither collected nor checked.
     */
    private var currentlyVisibleDynamicFields = emptyList<PaymentInfoExtra>()
    var selectedInstallmentOption: CheckoutInstallmentValue? = null
    var selectedInstallment: Int? = null

    /**
     * Builds input key to value for visible text and checkbox fields; text fields give their typed
     * text, checkboxes their checked state through toInt, other types are skipped, and a repeated
     * key keeps the later field's value.
     */
    val dynamicFieldValues: Map<String, String>
        get() {
            val map = mutableMapOf<String, String>()
            currentlyVisibleDynamicFields.forEach { field ->
                val value = when (field.type) {
                    PaymentInfoExtra.TYPE_TEXT -> getTextView(field.input.orEmpty()).text.toString()
                    // Relies on the checkbox layout containing cbDynamicField, or the !! throws.
                    PaymentInfoExtra.TYPE_CHECKBOX -> getCheckboxView(field.input.orEmpty()).findViewById<AppCompatCheckBox>(R.id.cbDynamicField)!!.isChecked.toInt().toString()
                    else -> null
                }

                if (value != null) {
                    map[field.input.orEmpty()] = value
                }
            }
            return map
        }

    private val hasSelectedInstallments: Boolean
        get() = selectedInstallment != null

    private val hasSelectedInstallmentOption: Boolean
        get() = selectedInstallmentOption != null

    private val hasAgreedToInstallmentTermsAndConditions: Boolean
        get() = binding.cbInstallmentsTermsAndConditions.isChecked

    private val hasFilledAllDynamicFields: Boolean
        get() = firstInvalidExtra == null


    /**
     * Views are inflated with no parent and only attached later by setDynamicFields.
     */
    private fun getTextView(key: String) = textViews.getOrPut(key) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_installment_text_field, null, false)
        view as TextView
    }

    private fun getCheckboxView(key: String) = checkboxViews.getOrPut(key) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_installment_checkbox_field, null, false)
        view as LinearLayoutCompat
    }

    /**
     * Walks visible fields in order and returns the first required one that is an empty text field
     * or an unticked checkbox; optional fields and other types never fail.
     */
    private val firstInvalidExtra: PaymentInfoExtra?
        get() {
            for (field in currentlyVisibleDynamicFields) {
                if (!field.required) continue
                when (field.type) {
                    PaymentInfoExtra.TYPE_TEXT -> {
                        val textView = getTextView(field.input.orEmpty())
                        if (textView.text.isNullOrEmpty()) {
                            return field
                        }
                    }

                    PaymentInfoExtra.TYPE_CHECKBOX -> {
                        val checkBoxView = getCheckboxView(field.input.orEmpty()).findViewById<AppCompatCheckBox>(R.id.cbDynamicField)!!
                        if (!checkBoxView.isChecked) {
                            return field
                        }
                    }
                }
            }

            return null
        }


    /**
     * The preselected count is stored before the dropdown is filled because
     * refreshInstallmentSelectionIfAvailable reads selectedInstallment. When it is null nothing is
     * selected, so no option buttons or extra fields are built until the user picks a count.
     */
    fun bind(installmentOptions: CheckoutInstallmentsInfo) {
        options = installmentOptions
        selectedInstallment = installmentOptions.preSelectedInstallmentsCount

        val installmentTextConnector = context.resources.getString(R.string.label_number_of_rates)
        // Each count goes through the same format string that
        // refreshInstallmentSelectionIfAvailable uses, so the preselected text can be found again
        // with indexOf.
        val displayInstallments = installmentOptions.allInstallments.map { String.format(installmentTextConnector, it.toString()) }

        val adapter = ArrayAdapter(context, R.layout.item_spinner_installment, displayInstallments)
        with(binding.tvInstallments) {
            setOnItemClickListener { _, _, position, _ ->
                selectInstallment(position)
            }
            setAdapter(adapter)
            // An input type of 0 stops the field taking typed input, leaving the dropdown list as
            // the only way to choose.
            inputType = 0
        }

        refreshInstallmentSelectionIfAvailable(
            displayInstallments = displayInstallments,
            suffix = installmentTextConnector,
            selectedInstallmentProduct = installmentOptions.preSelectedInstallmentProduct
        )
    }

    /**
     * All four checks must pass; with no preselection and no user choice the first check already
     * fails.
     */
    fun isValid() = hasSelectedInstallments && hasSelectedInstallmentOption && hasAgreedToInstallmentTermsAndConditions && hasFilledAllDynamicFields

    /**
     * Reports only the first failing check, in the same order as isValid; for a missing extra it
     * gives that field's notification, which may itself be null.
     */
    fun getFirstErrorLabel(): String? {
        return when {
            !hasSelectedInstallments -> context.resources.getString(R.string.error_msg_no_installment_selected)
            !hasSelectedInstallmentOption -> context.resources.getString(R.string.error_msg_ecredit_no_financial_selected)
            !hasAgreedToInstallmentTermsAndConditions -> context.resources.getString(R.string.error_msg_ecredit_conditions_not_accepted)
            !hasFilledAllDynamicFields -> firstInvalidExtra?.notification
            else -> null
        }
    }

    /**
     * For counts [3, 6, 12] and a preselected 6 the formatted text sits at position 1; a
     * preselected 24 is not found, so position 0 is used and selectInstallment sets the count to
     * 3.
     */
    private fun refreshInstallmentSelectionIfAvailable(displayInstallments: List<String>, suffix: String, selectedInstallmentProduct: Int?) {
        selectedInstallment?.let { selectedInstallment ->
            val displayString = String.format(suffix, selectedInstallment.toString())
            // Falls back to the first entry when the preselected count is not offered
            val position = displayInstallments.indexOf(displayString).takeIf { it != -1 } ?: 0
            // Passing false sets the text without filtering the dropdown list.
            binding.tvInstallments.setText(displayInstallments[position], false)
            selectInstallment(position, selectedInstallmentProduct)
        }
    }

    private fun selectInstallment(position: Int, preselectedInstallmentProductId: Int? = null) {
        selectedInstallment = options.allInstallments.getOrNull(position)
        // Each option contributes at most one value, its first installment whose count equals the
        // selected one; options lacking that count get no button.
        val values = options.options
            .mapNotNull { checkoutOption ->
                checkoutOption.installments
                    ?.firstOrNull { option -> option.count == selectedInstallment }
                    ?.let { installment ->
                        CheckoutInstallmentValue(
                            option = checkoutOption,
                            installment = installment
                        )
                    }
            }

        // Old buttons are removed and the chosen option is cleared, so a new count always needs a
        // new option choice; this also hides the terms container and shows every extra until an
        // option is picked.
        binding.rgInstallmentOptions.removeAllViews()
        selectInstallmentOption(null)

        val buttons = values.map { checkoutInstallmentProduct ->
            val button = LayoutInflater.from(context).inflate(R.layout.item_installment_radio_button, null, false) as RadioButton
            val priceSpan = PricesUtils.buildSpannablePrice(checkoutInstallmentProduct.installment.value)
            val currency = button.context.resources.getString(R.string.currency)
            val perMonthLabel = button.context.resources.getString(R.string.per_month_label)
            val display = SpannableStringBuilder()
                .append(priceSpan)
                .append(" $currency")
                .append(" / $perMonthLabel - ")
                .append(checkoutInstallmentProduct.option.name.orEmpty())
            button.text = display
            // The tag carries the value for the listener and is later compared with equality to
            // find the preselected button.
            button.tag = checkoutInstallmentProduct
            // In the radio group, checking one button unchecks the rest; only the newly checked
            // button acts.
            button.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    val checkoutInstallment = buttonView.tag as? CheckoutInstallmentValue
                    if (checkoutInstallment != null) {
                        selectInstallmentOption(installment = checkoutInstallment)
                    }
                }
            }
            binding.rgInstallmentOptions.addView(button)
            button
        }

        // Preselection needs a matching option id; checking the button fires its listener, which
        // runs selectInstallmentOption for that value.
        values.firstOrNull { preselectedInstallmentProductId != null && it.option.id == preselectedInstallmentProductId }?.let { preselectedValue ->
            buttons.firstOrNull { button -> button.tag == preselectedValue }?.let { installmentRadioButton ->
                installmentRadioButton.isChecked = true
            }
        }
    }

    private fun selectInstallmentOption(installment: CheckoutInstallmentValue?) {
        selectedInstallmentOption = installment

        // Terms HTML wins over the description HTML; with neither, or no option, the text is
        // cleared.
        with(binding.tvInstallmentsTermsAndConditions) {
            installment?.option?.termsHtml?.let { termsAndConditions ->
                text = HtmlCompat.fromHtml(termsAndConditions, 0)
                movementMethod = LinkMovementMethod.getInstance()
            } ?: installment?.option?.descriptionHtml?.let { description ->
                text = HtmlCompat.fromHtml(description, 0)
                movementMethod = LinkMovementMethod.getInstance()
            } ?: run {
                text = ""
            }
        }

        // Choosing an option with terms always unticks the checkbox, so agreement must be given
        // again after each switch; tapping the terms text toggles it too.
        if (installment?.option?.termsHtml != null) {
            with(binding.cbInstallmentsTermsAndConditions) {
                isChecked = false
                visibility = View.VISIBLE
            }
            binding.tvInstallmentsTermsAndConditions.setOnClickListener {
                binding.cbInstallmentsTermsAndConditions.isChecked = !binding.cbInstallmentsTermsAndConditions.isChecked
            }
        } else {
            // No terms to accept: the hidden checkbox counts as agreed
            binding.cbInstallmentsTermsAndConditions.visibility = View.GONE
            binding.cbInstallmentsTermsAndConditions.isChecked = true
            binding.tvInstallmentsTermsAndConditions.setOnClickListener(null)
        }

        // The terms area shows only while an option is chosen.
        binding.llTermsContainer.visibility = if (installment == null) View.GONE else View.VISIBLE
        // Fields the chosen option lists as hidden are left out; with no option, every extra is
        // shown.
        setDynamicFields(options.extras, installment?.option?.hiddenFields.orEmpty())
    }

    private fun setDynamicFields(extras: List<PaymentInfoExtra>, hidden: List<String> = emptyList()) {
        // Detaching the cached views here lets them be added again below without already having a
        // parent.
        binding.llDynamicFields.removeAllViews()

        // Matching is by input key, so a field with a null input is hidden only when the hidden
        // list contains "".
        currentlyVisibleDynamicFields = extras.filter { field ->
            field.input.orEmpty() !in hidden
        }

        currentlyVisibleDynamicFields.forEach { field ->
            val view = when (field.type) {
                PaymentInfoExtra.TYPE_TEXT -> getTextView(field.input.orEmpty()).apply {
                    hint = field.label
                }

                PaymentInfoExtra.TYPE_CHECKBOX -> getCheckboxView(field.input.orEmpty()).apply {
                    val label = findViewById<AppCompatTextView>(R.id.tvDynamicField)!!
                    val checkbox = findViewById<AppCompatCheckBox>(R.id.cbDynamicField)!!

                    // A missing HTML label leaves the label text empty; the link movement keeps
                    // links in the label tappable.
                    label.text = field.labelHtml?.let { html -> HtmlCompat.fromHtml(html, 0) }
                    label.movementMethod = LinkMovementMethod.getInstance()
                    // Tapping the label also toggles the checkbox.
                    label.setOnClickListener {
                        checkbox.isChecked = !checkbox.isChecked
                    }
                }

                else -> null
            }
            // Fields of other types get no view but stay in the visible list, where the value
            // collection and the checks ignore them.
            view?.run { binding.llDynamicFields.addView(this) }
        }
    }

}
