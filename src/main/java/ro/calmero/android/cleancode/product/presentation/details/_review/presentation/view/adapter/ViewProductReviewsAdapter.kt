/*
 * Shows review pictures in a RecyclerView whose first cell may use its own layout, chosen by the
 * view type. A remote-config flag switches that first-cell layout off. The flag is read once when
 * the adapter is built, so a later change only affects new adapter instances. Picture clicks are
 * passed to the caller by position only.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.ViewProductReviewsVH

class ViewProductReviewsAdapter(
    private val onReviewPictureClick: (position: Int) -> (Unit)
) : RecyclerView.Adapter<ViewProductReviewsVH>() {

    /**
     * Read once per adapter instance; the value is kept for that instance's lifetime.
     */
    private val isReviewsPDSimplified = RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean(
        "is_reviews_pd_simplified_enabled"
    )

    private val items: MutableList<ReviewPicture> = mutableListOf()

    /**
     * Lets callers read the same flag value that this adapter uses for its layouts.
     */
    fun isReviewsPDSimplified() = isReviewsPDSimplified

    fun updateItems(newItems: List<ReviewPicture>) {
        val diffCallback = ReviewPicturesDiffCallback(newItems, items)
        items.clear()
        items.addAll(newItems)
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
    }

    // the first item gets its own layout unless the simplified experience is enabled
    override fun getItemViewType(position: Int): Int {
        // Example: with three pictures and the flag off, the types are 0, 1, 1; with the flag on,
        // all three are 1.
        return if (position == 0 && !isReviewsPDSimplified) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewProductReviewsVH {
        // The view type chooses the layout resource, so the first cell and the other cells can
        // inflate different layouts.
        return ViewProductReviewsVH(
            LayoutInflater.from(parent.context)
                .inflate(
                    ViewProductReviewsVH.getLayoutResId(viewType),
                    parent,
                    false
                ),
            onReviewPictureClick
        )
    }

    override fun onBindViewHolder(holder: ViewProductReviewsVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}
