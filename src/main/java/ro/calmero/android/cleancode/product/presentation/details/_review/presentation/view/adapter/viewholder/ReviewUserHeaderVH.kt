/*
 * Fills the author header. The name is set directly, and the review count is formatted into a
 * string resource. A click on the row calls the callback with no data.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ProductReviewUser

/**
 * The author at the top of a user's reviews: the name and how many reviews they wrote.
 */
class ReviewUserHeaderVH(itemView: View, private val onClickUserInfoFn: () -> Unit) : RecyclerView.ViewHolder(itemView) {

    companion object {
        val RES_LAYOUT_ID: Int = R.layout.item_review_user_header
    }

    fun bind(user: ProductReviewUser) {
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvUserName).text = user.name
        // The count goes into the same reviews_count string that SearchReviewVH uses for its match
        // count.
        ViewCompat.requireViewById<TextView>(itemView, R.id.tvUserReviewsCount).text = itemView.context.getString(R.string.reviews_count, user.count)
        // No position or user is passed; the receiver must know which user the header is for.
        itemView.setOnClickListener { onClickUserInfoFn() }
    }
}
