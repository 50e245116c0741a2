package ro.calmero.android.cleancode.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * A read-only rating bar that also takes a whole-star rating.
 */
class FeatureFlagRatingBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyleSmall
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    fun setRating(rating: Int) {
        setRating(rating.toFloat())
    }
}
