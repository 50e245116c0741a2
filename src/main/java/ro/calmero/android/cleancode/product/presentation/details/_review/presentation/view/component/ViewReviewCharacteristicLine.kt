/*
 * Shows one review characteristic as a name next to an editable rating bar. bind fills both from a
 * ReviewCharacteristicDomainModel and, when the user changes the stars, writes the new rating into
 * that same model object before passing it to the optional callback given at construction.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewCharacteristicDomainModel
import ro.calmero.android.databinding.ItemReviewCharacteristicsBinding

class ViewReviewCharacteristicLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val onCharacteristicRatingChangeFn: ((ReviewCharacteristicDomainModel) -> Unit)? = null,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemReviewCharacteristicsBinding

    init {
        binding = ItemReviewCharacteristicsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        /**
         * Gives the resource id of the same layout that the generated binding inflates.
         */
        val layout: Int
            get() = R.layout.item_review_characteristics
    }

    fun bind(data: ReviewCharacteristicDomainModel) {
        binding.tvCharacteristicsName.text = data.characteristicName
        // The old listener is cleared before the rating is set, so the programmatic change does
        // not write this value into a previously bound model or call the callback for it, which
        // matters when the row is rebound.
        binding.rbRating.onRatingBarChangeListener = null
        binding.rbRating.rating = data.rating
        binding.rbRating.setOnRatingBarChangeListener { _, rating, _ ->
            data.rating = rating
            onCharacteristicRatingChangeFn?.invoke(data)
        }
    }
}
