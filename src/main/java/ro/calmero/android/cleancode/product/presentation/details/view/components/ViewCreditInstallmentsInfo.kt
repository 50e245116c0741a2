/*
 * Shows a product's best credit installment offer as a formatted price line plus an APR line that
 * can open an info dialog or a web page. At construction the useOldView XML attribute picks one of
 * two layouts, and a hand-written binding wraps the views both share. That same flag then steers
 * prefix text, price colors and info icon placement in bind. Callers construct the view, then call
 * bind with a price card; bind hides the whole view when the card has no credit options. For the
 * Hungary version type, currency and prefix are both dropped.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode._common.extensions.getFormattedPrice
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode._common.view.showNewDialog
import ro.calmero.android.cleancode.app.EmagAppVersion
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemPriceCard
import ro.calmero.android.utils.ConstantsApi
import ro.calmero.android.utils.PriceUiBuilder

class ViewCreditInstallmentsInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Defaults to true, so a view built without attributes, or without useOldView, uses the old
     * layout.
     */
    private var useOldDisplayView: Boolean = true
    val binding: CreditInstallmentsBinding

    /**
     * Read once per instance from a global constant.
     */
    private val isHungary = ConstantsApi.CURRENT_VERSION_TYPE == EmagAppVersion.Hungary

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ViewCreditInstallmentsInfo
            )
            useOldDisplayView = typedArray.getBoolean(
                R.styleable.ViewCreditInstallmentsInfo_useOldView,
                true
            )
            typedArray.recycle()
        }

        // Passing this as root attaches the inflated views to this layout and returns this, so the
        // binding below finds them by id inside this view.
        val layoutResId = if (useOldDisplayView) oldLayout else newLayout
        val view = inflate(context, layoutResId, this)

        binding = CreditInstallmentsBinding.bind(view)
    }

    /**
     * Returns (prefix, suffix, currency). For Hungary, prefix and currency are null; otherwise the
     * prefix is the "starting with" string on the old layout and the monthly-installments string
     * on the new one. The suffix does not depend on either.
     */
    private fun prefixSuffixAndCurrency(
        item: ProductDetailsItemPriceCard
    ): Triple<String?, String?, String?> {
        val currency = if (!isHungary) item.currency else null
        val suffix = getSuffix(item)

        val prefix = if (!isHungary) {
            if (useOldDisplayView) {
                context.getString(R.string.starting_with)
            } else {
                context.getString(R.string.monthly_installments_from)
            }
        } else null

        return Triple(prefix, suffix, currency)
    }

    private fun getSuffix(item: ProductDetailsItemPriceCard): String? {
        // A suffix is built only when displayCount.normalize() is true and count is non-null, e.g.
        // count 12 fills text_installment_number with 12. The count null check is what makes the
        // !! calls below hold.
        return if (item.bestInstallment?.displayCount.normalize() && item.bestInstallment?.count != null) {
            Phrase
                .from(this, R.string.text_installment_number)
                .put("count", item.bestInstallment!!.count!!)
                .format()
                .toString()
        } else null
    }

    fun bind(item: ProductDetailsItemPriceCard) {
        // With no credit options the view is hidden and none of its text is touched.
        isVisible = item.hasEcreditOptions

        if (item.hasEcreditOptions) {
            // tvFrom is nullable in the binding, so the safe call skips it when the inflated
            // layout has no view with that id.
            binding.tvFrom?.isVisible = useOldDisplayView || isHungary
            val (prefix, suffix, currency) = prefixSuffixAndCurrency(item)

            bindEcreditInfo(item)

            // The price text is set only when the best installment has a value; otherwise
            // tvEcreditPrice keeps its earlier content.
            item.bestInstallment?.value?.let { value ->
                val priceUiBuilder = PriceUiBuilder
                    .Builder(value.toDouble())
                    .withCurrency(currency)
                    .also { if (!useOldDisplayView) it.withPriceColor(Pocket.getColor(R.color.wallet)) }
                    .withPrefix(prefix)
                // Optional second price built from currencyTransitionValue, in the wallet color
                // only on the new layout, with the suffix attached to it.
                val privilegeInstallmentUiBuilder =
                    item.bestInstallment?.currencyTransitionValue?.getFormattedPrice(
                        colorRes = if (useOldDisplayView) null else R.color.wallet
                    )?.withSuffix(suffix)?.build()

                // With a second price the text reads "main / second suffix", with the slash in the
                // wallet color. Without one it is the main price followed by the suffix.
                val formattedPrice: CharSequence? = privilegeInstallmentUiBuilder?.let {
                    SpannableStringBuilder().apply {
                        // Trimming drops surrounding whitespace from the main price so the
                        // separator sits directly after it.
                        append(priceUiBuilder.build().trim())
                        append(
                            " / ".getColored(
                                binding.tvEcreditPrice.context.getColorCompat(R.color.wallet),
                            )
                        )
                        append(it)
                    }
                } ?: priceUiBuilder.withSuffix(suffix).build()

                binding.tvEcreditPrice.setTextAndVisibility(formattedPrice)
            }
        }
    }


    /**
     * True when the best installment has a non-empty info or link; only then does the APR line get
     * an icon and a click handler.
     */
    private fun hasBestInstallmentInfo(item: ProductDetailsItemPriceCard): Boolean =
        !item.bestInstallment?.info.isNullOrEmpty() || !item.bestInstallment?.link.isNullOrEmpty()


    /**
     * Binds credit installment info to the view and handles click events for showing additional details
     */
    private fun bindEcreditInfo(item: ProductDetailsItemPriceCard) {
        binding.tvEcreditInfo.apply {
            // The APR line is updated only when apr is non-null.
            item.bestInstallment?.apr?.let { apr ->
                setTextAndVisibility(
                    Phrase
                        .from(this, R.string.text_installment_value)
                        .put("apr", apr)
                        .format()
                )

                val drawable = context.getDrawableCompat(R.drawable.ic_info_black)

                // The info icon goes on the left in the old layout and on the right in the new
                // one; takeIf yields null for the unused side.
                if (hasBestInstallmentInfo(item)) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        /* left = */ drawable.takeIf { useOldDisplayView },
                        /* top = */ null,
                        /* right = */ drawable.takeIf { !useOldDisplayView },
                        /* bottom = */ null,
                    )

                    setOnClickListener {
                        // An empty info string is treated the same as a missing one.
                        val info = item.bestInstallment!!.info.takeIf { !it.isNullOrEmpty() }

                        // With info, a dialog shows it, and its further-information button appears
                        // only when link is non-null, opening that link in WebViewActivity.
                        // Without info, a non-null link is opened directly.
                        if (info != null) {
                            showNewDialog(
                                context = context,
                                message = info,
                                positiveButtonTitle = context.getString(R.string.close),
                                negativeButtonTitle =
                                context.getString(R.string.text_further_information)
                                    .takeIf { item.bestInstallment!!.link != null },
                                onNegativeClick = { WebViewActivity.launch(context, item.bestInstallment!!.link) }
                            )
                        } else if (item.bestInstallment!!.link != null) {
                            WebViewActivity.launch(context, item.bestInstallment!!.link)
                        }
                    }
                }
            }
        }
    }

    /**
     * Common view holder for both layouts, filled by findViewById so either layout can back it.
     */
    class CreditInstallmentsBinding(
        val tvEcreditPrice: AppCompatTextView,
        val tvEcreditInfo: AppCompatTextView,
        val tvFrom: AppCompatTextView?,
    ) {
        companion object {
            fun bind(view: View): CreditInstallmentsBinding {
                return CreditInstallmentsBinding(
                    tvEcreditPrice = view.findViewById(R.id.tvEcreditPrice),
                    tvEcreditInfo = view.findViewById(R.id.tvEcreditInfo),
                    tvFrom = view.findViewById(R.id.tvFrom),
                )
            }
        }
    }

    companion object {
        /**
         * The two layout resources that useOldView chooses between.
         */
        private val oldLayout = R.layout.ecredit_installmetd_v1
        private val newLayout = R.layout.ecredit_installmetd_v2
    }
}
