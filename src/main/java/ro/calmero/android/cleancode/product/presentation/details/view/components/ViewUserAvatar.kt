/*
 * Shows a review author's initials as the view's text and, when the user has a colour, fills the
 * background with it.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser

/**
 * A reviewer's avatar: the user's initials on the user's colour.
 */
class ViewUserAvatar @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(ctx, attrs, defStyleAttr) {

    fun bind(user: ProductReviewUser) {
        text = user.initials
        // With no colour, the background set by the layout or by an earlier bind of a reused view
        // stays as it was.
        user.bkColor?.let { setBackgroundColor(it) }
    }
}
