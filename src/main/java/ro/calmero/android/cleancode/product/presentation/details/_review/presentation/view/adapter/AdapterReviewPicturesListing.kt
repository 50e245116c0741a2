/*
 * Shows a review's pictures in a plain RecyclerView adapter with one view type. A full replace
 * reloads the list and redraws everything. A picture click hands the whole list and the clicked
 * index to the callback.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ReviewPictureVH

class AdapterReviewPicturesListing(
    private val onClickPictureFn: (data: List<ReviewPicture>, position: Int) -> Unit,
) : RecyclerView.Adapter<ReviewPictureVH>() {
    private val data = mutableListOf<ReviewPicture>()

    /**
     * Passes the adapter's own list object rather than a copy, so the receiver sees whatever a
     * later setData puts in it.
     */
    private val onClickPictureInnerFn: (position: Int) -> Unit = { position ->
        onClickPictureFn(data, position)
    }

    fun setData(newData: List<ReviewPicture>) {
        data.clear()
        data.addAll(newData)
        // The whole list is rebound at once, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewPictureVH {
        return ReviewPictureVH(
            LayoutInflater.from(parent.context)
                .inflate(ReviewPictureVH.RES_LAYOUT_ID, parent, false),
            onClickPictureFn = onClickPictureInnerFn
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ReviewPictureVH, position: Int) {
        // The holder receives its index so it can report that index back through the click lambda.
        holder.bind(data[position], position)
    }
}
