/*
 * Shows one review picture's small version, and a click passes on the index it was bound with.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture

/**
 * One thumbnail of a review's pictures; a click hands on its position.
 */
class ReviewPictureVH(
    view: View,
    private val onClickPictureFn: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_review_picture
    }

    /**
     * The click reports the position passed at the last bind, not the holder's current adapter
     * position. That value is captured when the listener is set.
     */
    fun bind(picture: ReviewPicture, position: Int) {
        Glide.with(itemView.context)
            .load(picture.small)
            .into(ViewCompat.requireViewById<ImageView>(itemView, R.id.ivReviewPicture))
        itemView.setOnClickListener { onClickPictureFn(position) }
    }
}
