package ro.calmero.android.cleancode.cart_new.components.free_delivery_progress

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setDrawableToPosition
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.databinding.ViewFreeDeliverySliderBinding
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.PricesUtils
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * Custom view to show free delivery progress bar
 * This has a dynamic layout
 * The data model is [FreeDeliveryDataModel]
 * @see [bind]
 */
class ViewFreeDeliveryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {
    private val binding: ViewFreeDeliverySliderBinding = ViewFreeDeliverySliderBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Binds the free delivery data to the UI components.
     * 
     * This method coordinates the binding of all UI elements in this custom view,
     * including description text, thumb display, progress bar, view more button,
     * and delivery tax information.
     * 
     * <p><b>Visibility Management:</b></p>
     * <ul>
     *   <li>Shows the view if [freeDeliveryDataModel] is not null</li>
     *   <li>Hides the entire view if [freeDeliveryDataModel] is null</li>
     *   <li>Individual components manage their own visibility based on data</li>
     * </ul>
     * 
     * <p><b>Layout Behavior:</b></p>
     * <ul>
     *   <li>The view has a dynamic layout that adapts to available data</li>
     *   <li>Components may be shown or hidden based on data availability</li>
     *   <li>The progress bar and thumb dynamically adjust their positions</li>
     * </ul>
     * 
     * <p><b>Genius User Behavior:</b></p>
     * <ul>
     *   <li>For Genius users, static description, thumb, progress bar and the "See Products" button are hidden</li>
     *   <li>Genius status is checked from [FreeDeliveryDataModel.isGeniusCartToggleOnEnabled]
     *   together with the presence of [FreeDeliveryDataModel.geniusShippingCost]</li>
     * </ul>
     * 
     * @param freeDeliveryDataModel The data model containing all information for the progress bar.
     *                             If null, the entire view is hidden.
     * @param isFromAtcModal Flag indicating whether this is called from an Add to Cart modal context.
     *                      When true, the "View More" button is hidden.
     *                      Defaults to false.
     * @param onShowVendorRecClickFn Called with the data model when the "View More" button is clicked.
     * 
     * @see FreeDeliveryDataModel
     */
    fun bind(
        freeDeliveryDataModel: FreeDeliveryDataModel?,
        isFromAtcModal: Boolean = false,
        onShowVendorRecClickFn: ((FreeDeliveryDataModel) -> Unit)? = null
    ) {
        // A null model only hides the view. The children are not rebound, so they keep the
        // previous bind's state until a non-null model arrives.
        visibility = if (freeDeliveryDataModel != null) VISIBLE else GONE
        freeDeliveryDataModel?.let { data ->
            val isGeniusCartEnabled =
                data.isGeniusCartToggleOnEnabled && data.geniusShippingCost != null
            bindDescription(freeDeliveryDataModel, isGeniusCartEnabled)
            bindThumb(freeDeliveryDataModel, isGeniusCartEnabled)
            bindProgressBar(freeDeliveryDataModel, isGeniusCartEnabled)
            // Must run before bindDeliveryTax, because updateDeliveryTaxConstraints reads
            // btnViewMore's visibility to choose the tax text's anchors.
            bindViewMoreButton(
                data = freeDeliveryDataModel,
                isFromAtcModal = isFromAtcModal,
                onShowVendorRecClickFn = onShowVendorRecClickFn,
                isGeniusCartEnabled = isGeniusCartEnabled
            )
            bindDeliveryTax(freeDeliveryDataModel, isGeniusCartEnabled)
        }
    }

    /**
     * Binds the description text - hide static Description for Genius
     */
    private fun bindDescription(
        data: FreeDeliveryDataModel,
        isGeniusCartEnabled: Boolean,
    ) {
        if (isGeniusCartEnabled) {
            binding.apply {
                tvDesc.isVisible = false
            }
        } else {
            binding.apply {
                // A null or empty message hides the description without clearing it. The old text
                // stays behind the hidden view.
                tvDesc.isVisible = data.message?.isNotEmpty() == true
                if (data.message?.isNotEmpty() == true) {
                    tvDesc.text = data.message.fromHtml().trim()
                }
            }
        }
    }

    /**
     * Binds the thumb component display logic - hide static thumb for Genius
     */
    private fun bindThumb(
        data: FreeDeliveryDataModel,
        isGeniusCartEnabled: Boolean,
    ) {
        binding.apply {
            // The container gates both children. thumbText and the free-delivery icon are mutually
            // exclusive on hasFreeDelivery.
            thumbContainer.isVisible = !isGeniusCartEnabled && !data.thumbText.isNullOrEmpty()
            thumbText.apply {
                isVisible = !data.hasFreeDelivery
                text = data.thumbText
            }
            ivFreeDeliveryThumb.isVisible = data.hasFreeDelivery
        }
    }

    /**
     * Binds the progress bar - hide static progress for Genius
     */
    private fun bindProgressBar(
        data: FreeDeliveryDataModel,
        isGeniusCartEnabled: Boolean,
    ) {
        if (isGeniusCartEnabled) {
            binding.progressBar.isVisible = false
        } else {
            binding.progressBar.isVisible = data.progress != null

            // Alpha is dropped by Color.rgb, so the tint is always opaque. The same color goes on
            // the track, the fill and the thumb background.
            data.progressBarColor?.let { argb ->
                val colorStateList = ColorStateList.valueOf(
                    Color.rgb(argb.red, argb.green, argb.blue)
                )
                binding.progressBar.progressBackgroundTintList = colorStateList
                binding.thumbProgress.backgroundTintList = colorStateList
                binding.progressBar.progressTintList = colorStateList
            }

            // progress is a fraction of the threshold. For example, 0.456 puts the thumb guideline
            // at 45.6% and sets the bar to 45, because toInt truncates on the 0..MAX_VALUE_AXIS
            // scale.
            data.progress?.let { progress ->
                binding.guideline2.setGuidelinePercent(progress.toFloat())
                binding.progressBar.progress = (progress * MAX_VALUE_AXIS).toInt()
            }
        }
    }

    /**
     * Binds the view more button
     */
    private fun bindViewMoreButton(
        data: FreeDeliveryDataModel,
        isFromAtcModal: Boolean,
        onShowVendorRecClickFn: ((FreeDeliveryDataModel) -> Unit)?,
        isGeniusCartEnabled: Boolean,
    ) {
        binding.btnViewMore.apply {
            isVisible =
                !isFromAtcModal && data.seeProductsText != null && !isGeniusCartEnabled
            text = data.seeProductsText
            // The listener is replaced on every bind and is set even while the button is hidden. A
            // null callback makes a click do nothing.
            setOnClickListener {
                onShowVendorRecClickFn?.invoke(data)
            }
        }
    }

    /**
     * Binds the delivery tax information
     */
    private fun bindDeliveryTax(
        data: FreeDeliveryDataModel,
        isGeniusCartEnabled: Boolean,
    ) {
        // The label and the value share one condition, so they always show or hide together.
        binding.txtDeliveryLabel.isVisible = data.groupingDeliveryTax != null
        binding.txtDeliveryTax.apply {
            isVisible = data.groupingDeliveryTax != null

            val deliveryTaxText = buildDeliveryTaxText(data, isGeniusCartEnabled)
            text = deliveryTaxText

            updateDeliveryTaxConstraints()
            updateDeliveryTaxDrawable(isGeniusCartEnabled)
        }
    }

    /**
     * Builds the delivery tax text based on cost and user type
     */
    private fun buildDeliveryTaxText(
        data: FreeDeliveryDataModel,
        isGeniusCartEnabled: Boolean,
    ): CharSequence? {
        // With no tax the text becomes null, matching the view hidden just above.
        val deliveryTax = data.groupingDeliveryTax ?: return null

        // A free delivery tax wins over Genius mode, so Genius users with a free tax see only the
        // green free label.
        return when {
            PricesUtils.isFree(deliveryTax) -> buildFreeDeliveryText()
            isGeniusCartEnabled -> buildDeliveryWithGeniusText(data)
            else -> PriceUiBuilder.Builder(deliveryTax)
                .withCurrency(getCurrencyDisplayName())
                .build()
        }
    }

    /**
     * Builds the free delivery text with color spans
     */
    private fun buildFreeDeliveryText(): SpannableString {
        val text = context.getString(R.string.livrare_gratuit)
        val color = context.getColor(R.color.misc_green)
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Builds the delivery with Genius text
     */
    private fun buildDeliveryWithGeniusText(data: FreeDeliveryDataModel): SpannableStringBuilder {
        val withText = context.getString(R.string.label_with)
        return SpannableStringBuilder().apply {
            // A null, zero or negative Genius cost shows the green free label. For example, 0.0
            // gives the free label followed by " " and label_with.
            data.geniusShippingCost?.let {
                if (it > 0.0) {
                    append(
                        PriceUiBuilder.Builder(it)
                            .withCurrency(getCurrencyDisplayName())
                            .build()
                    )
                } else {
                    append(buildFreeDeliveryText())
                }
            } ?: append(buildFreeDeliveryText())
            append(" ")
            append(withText)
        }
    }

    /**
     * Updates constraints for the delivery tax view based on button visibility
     */
    private fun updateDeliveryTaxConstraints() {
        val isVisibilityGone = binding.btnViewMore.visibility != View.VISIBLE
        val layoutParamsDeliveryTax =
            binding.txtDeliveryTax.layoutParams as? ConstraintLayout.LayoutParams
        val layoutParamsBtnViewMore =
            binding.btnViewMore.layoutParams as? ConstraintLayout.LayoutParams

        // GONE and INVISIBLE are handled alike here. The tax text is then pinned to the parent's
        // end with bias 1, so it sits at the right edge. Otherwise it ends at the button and leans
        // left.
        if (isVisibilityGone) {
            layoutParamsDeliveryTax?.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParamsDeliveryTax?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

            layoutParamsDeliveryTax?.horizontalBias = 1f
            layoutParamsBtnViewMore?.horizontalBias = 0f
        } else {
            layoutParamsDeliveryTax?.endToStart = binding.btnViewMore.id
            layoutParamsDeliveryTax?.endToEnd = ConstraintLayout.LayoutParams.UNSET

            layoutParamsDeliveryTax?.horizontalBias = 0f
            layoutParamsBtnViewMore?.horizontalBias = 1f
        }

        // The params were changed in place. Assigning them back lets the view request a new layout
        // so the changed constraints take effect.
        binding.txtDeliveryTax.layoutParams = layoutParamsDeliveryTax
        binding.btnViewMore.layoutParams = layoutParamsBtnViewMore
    }

    /**
     * Updates the drawable for the delivery tax view based on Genius status
     */
    private fun updateDeliveryTaxDrawable(
        isGeniusCartEnabled: Boolean,
    ) {
        val drawableResId =
            if (isGeniusCartEnabled) R.drawable.ic_genius_logo_expanded else DEFAULT_ID
        // The Genius logo goes in the first position only in Genius mode. Otherwise DEFAULT_ID is
        // passed, so a previous bind's logo is replaced.
        binding.txtDeliveryTax.setDrawableToPosition(0, drawableResId, 0, 0)
    }

    companion object {
        /**
         * Scale for turning the 0..1 progress fraction into the ProgressBar's integer value.
         */
        private const val MAX_VALUE_AXIS = 100
        private const val DEFAULT_ID = 0
        val layout = R.layout.view_free_delivery_slider
    }
}
