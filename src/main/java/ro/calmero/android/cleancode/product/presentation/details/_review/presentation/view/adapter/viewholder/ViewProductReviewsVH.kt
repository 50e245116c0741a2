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
 * A review picture of the product's gallery; a click hands on its position.
 */
class ViewProductReviewsVH(
    view: View,
    private val onReviewPictureClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * View type 0 is the first, larger picture; any other the regular thumbnail.
         */
        @LayoutRes
        fun getLayoutResId(viewType: Int): Int =
            if (viewType == 0) R.layout.item_review_picture_first else R.layout.item_review_picture
    }

    fun bind(picture: ReviewPicture) {
        Glide.with(itemView.context)
            .load(picture.small)
            .into(ViewCompat.requireViewById<ImageView>(itemView, R.id.ivReviewPicture))
        itemView.setOnClickListener { onReviewPictureClick(adapterPosition) }
    }
}
