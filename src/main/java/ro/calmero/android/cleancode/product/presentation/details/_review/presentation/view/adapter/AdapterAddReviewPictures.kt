/*
 * Feeds a RecyclerView with review pictures and, while editing, an extra "add picture" cell at
 * position 0. Adapter positions are shifted from data indices by getExtraItemCount. Methods that
 * take an adapter position subtract the shift, and methods that look an item up by progressId add
 * it back. Upload callbacks change the matching ReviewPictureWrapper in place and ask RecyclerView
 * to rebind that row.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureWrapper
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.AddReviewPictureEmptyVH
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder.AddReviewPictureVH

class AdapterAddReviewPictures(
    private val onClickAddPictureFn: () -> Unit,
    private val onClickDeletePictureFn: (Int, ReviewPictureWrapper) -> Unit,
    private val onClickPhotoFn: (Int) -> Unit
): Adapter<ViewHolder>() {

    companion object {
        private const val ITEM_REVIEW_EMPTY = 0
        private const val ITEM_REVIEW_PICTURE = 1

        private const val EXTRA_ITEM_COUNT = 1
    }

    /**
     * Holds only the pictures; the add cell is never stored here.
     */
    val data = mutableListOf<ReviewPictureWrapper>()
    /**
     * Nothing in this class sets it to false, so the add cell is always shown here.
     */
    private var isEditing: Boolean = true

    fun setData(newData: List<ReviewPictureWrapper>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    fun addPicture(picture: ReviewPictureWrapper) {
        data.add(picture)
        // After the add, the new item's data index is size-1, which is adapter position size while
        // editing. For example, a third picture sits at index 2 and position 3.
        notifyItemInserted(data.size)
    }

    fun progressChange(progressId: String, uploadStatus: UploadFileStatus, progress: Float) {
        // Unknown progress ids are ignored. A match at data index 1 is refreshed at adapter
        // position 2.
        val currentItem = data.firstOrNull() { it.progressId ==  progressId }

        if (currentItem != null) {
            currentItem.uploadFileStatus = uploadStatus
            val positionOfItem = data.indexOfFirst { it.progressId ==  progressId }
            // The UPDATE payload lets the holder do a partial rebind instead of a full one.
            notifyItemChanged(positionOfItem + getExtraItemCount(), Payloads.UPDATE)
        }
    }

    fun showProgressError(progressId: String) {
        val currentItem = data.firstOrNull() { it.progressId ==  progressId }
        if (currentItem != null) {
            currentItem.uploadFileStatus = UploadFileStatus.UPLOAD_ERROR
            val positionOfItem = data.indexOfFirst { it.progressId ==  progressId }
            // No payload is sent, so the row gets a full rebind to show the error state.
            notifyItemChanged(positionOfItem + getExtraItemCount())
        }
    }

    fun updatePublicUrl(progressId: String, publicUrl: String) {
        val currentItem = data.firstOrNull() { it.progressId ==  progressId }

        if (currentItem != null) {
            // Only the URL changes and no notify is sent, so the row shows it on its next bind.
            currentItem.picture.original = publicUrl
        }
    }

    fun deletePhoto(position: Int) {
        // Takes an adapter position, for example position 1 removes data index 0.
        data.removeAt(position - getExtraItemCount())
        notifyItemRemoved(position)
    }

    enum class Payloads {
        UPDATE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            ITEM_REVIEW_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(AddReviewPictureEmptyVH.RES_LAYOUT_ID, parent, false)
                AddReviewPictureEmptyVH(view, onClickAddPictureFn)
            }
            ITEM_REVIEW_PICTURE -> {
                val view = LayoutInflater.from(parent.context).inflate(AddReviewPictureVH.RES_LAYOUT_ID, parent, false)
                AddReviewPictureVH(view, onClickDeletePictureFn, onClickPhotoFn)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the add cell.
        return if (isEditing) data.size + 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && isEditing) ITEM_REVIEW_EMPTY else ITEM_REVIEW_PICTURE
    }

    // While editing, position 0 holds the add-picture item ahead of the pictures
    fun getExtraItemCount() = if (isEditing) EXTRA_ITEM_COUNT else 0

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is AddReviewPictureVH) {
            // Only picture holders bind data; the add cell needs no per-position data.
            holder.bind(data[position - getExtraItemCount()], payloads)
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AddReviewPictureVH) {
            // A full bind with no payloads.
            holder.bind(data[position - getExtraItemCount()], mutableListOf())
        }
    }
}
