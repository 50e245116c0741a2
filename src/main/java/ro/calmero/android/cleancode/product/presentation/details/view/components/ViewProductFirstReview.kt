/*
 * A frame view that shows one review card. While it is constructed, it reads a remote-config flag
 * to choose between a simplified layout and a full card layout. It inflates that layout into
 * itself and then looks up five child views by id. bind fills those views from a ReviewEntity with
 * the rating, the body text, the title, a bold list of product characteristics after a localized
 * prefix, and the translated label.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode._common.extensions.getStyled
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ReviewEntity
import ro.calmero.android.cleancode.ui.FeatureFlagRatingBarView
import ro.calmero.android.databinding.ItemFirstReviewCardBinding
import ro.calmero.android.databinding.ItemFirstReviewCardSimplifiedBinding

class ViewProductFirstReview @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

    /**
     * The lazy value is first read inside init, so the flag is fetched once per view instance. A
     * config change later does not re-inflate an existing card.
     */
    private val isReviewsPDSimplified: Boolean by lazy {
        RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(
            "is_reviews_pd_simplified_enabled"
        )
    }

    init {
        if (isReviewsPDSimplified) {
            // attachToRoot is true, so the layout becomes a child of this frame, which the
            // findViewById lookups below depend on.
            ItemFirstReviewCardSimplifiedBinding.inflate(LayoutInflater.from(context), this, true)
        } else {
            ItemFirstReviewCardBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    // Looked up after inflation, so both layout variants must expose the same ids
    private val rbReviewRating = findViewById<FeatureFlagRatingBarView>(R.id.rbReviewRating)!!
    /**
     * Each lookup ends in `!!`, so construction throws a NullPointerException if the inflated
     * layout lacks any of these ids.
     */
    private val tvFirstReviewCardContent = findViewById<AppCompatTextView>(R.id.tvFirstReviewCardContent)!!
    private val tvFirstReviewCardTitle = findViewById<AppCompatTextView>(R.id.tvFirstReviewCardTitle)!!
    private val tvReviewCharacteristic = findViewById<AppCompatTextView>(R.id.tvReviewCharacteristic)!!
    private val tvTranslatedLabel = findViewById<AppCompatTextView>(R.id.tvTranslatedLabel)!!

    fun bind(firstReview: ReviewEntity) {
        rbReviewRating.setRating(firstReview.rating)
        firstReview.contentWithNoTags.let {
            // Null content and empty content both hide the body, so the card collapses instead of
            // leaving a blank gap.
            if (!it.isNullOrEmpty()) {
                tvFirstReviewCardContent.text = it
                tvFirstReviewCardContent.visibility = View.VISIBLE
            } else tvFirstReviewCardContent.visibility = View.GONE
        }
        tvFirstReviewCardTitle.text = firstReview.title
        // The label is null when product, familyCharacteristics or characteristics is null. A
        // characteristic with a null value adds an empty string to the list. For example, the
        // values "Red" and "XL" give the prefix, a space, and a bold "Red, XL". An empty list
        // still gives a label that holds only the prefix and a space.
        val label = firstReview.product?.familyCharacteristics?.characteristics?.joinToString(", ") { characteristic ->
            characteristic.value?.value ?: ""
        }?.let { value ->
            SpannableStringBuilder()
                .append(Pocket.getString(R.string.review_characteristic_label))
                .append(" ")
                .append(value.getStyled(Typeface.BOLD))
        }
        tvReviewCharacteristic.setTextAndVisibility(label)
        tvTranslatedLabel.setTextAndVisibility(firstReview.translatedLabel)
    }
}
