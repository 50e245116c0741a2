/*
 * Shows one review picture. A full bind loads the small image with Glide, wires the delete and
 * open taps, and sets the error icon from the upload status. A bind with an UPDATE payload only
 * refreshes the error icon. Callbacks receive the holder's adapterPosition as read at click time,
 * not at bind time.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPictureWrapper
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.AdapterAddReviewPictures
import ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.adapter.UploadFileStatus
import ro.calmero.android.databinding.ItemPictureReviewBinding

class AddReviewPictureVH(
    view: View,
    private val onClickDeletePictureFn: (position: Int, reviewPictureWrapper: ReviewPictureWrapper) -> Unit,
    private val onClickPhotoFn: (position: Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val binding: ItemPictureReviewBinding = ItemPictureReviewBinding.bind(view)

    companion object {
        @LayoutRes
        val RES_LAYOUT_ID: Int = R.layout.item_picture_review
    }

    fun bind(
        item: ReviewPictureWrapper,
        payloads: MutableList<Any>
    ) {

        // Only the first payload is read; any payload other than UPDATE leaves the row untouched.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            when (payload) {
                AdapterAddReviewPictures.Payloads.UPDATE -> updateFileStatus(item)
            }
        } else {
            setReviewPhoto(item)

            binding.ibDeletePhoto.setOnClickListener {
                // adapterPosition is read when tapped, so a row shifted after binding still
                // reports its current index; it may be RecyclerView.NO_POSITION while the item is
                // being removed.
                onClickDeletePictureFn.invoke(adapterPosition, item)
            }

            itemView.setOnClickListener {
                onClickPhotoFn.invoke(adapterPosition)
            }

            updateFileStatus(item)
        }
    }

    private fun updateFileStatus(item: ReviewPictureWrapper) {
        // Only UPLOAD_ERROR shows the error icon; completed, in-progress and any other status hide
        // it, which also clears an icon left visible by a recycled row.
        when (item.uploadFileStatus) {
            UploadFileStatus.UPLOAD_COMPLETED -> {
                binding.ivError.visibility = View.GONE
            }

            UploadFileStatus.UPLOAD_IN_PROGRESS -> {
                binding.ivError.visibility = View.GONE
            }

            UploadFileStatus.UPLOAD_ERROR -> {
                binding.ivError.visibility = View.VISIBLE
            }

            else -> {
                binding.ivError.visibility = View.GONE

            }
        }

    }

    private fun setReviewPhoto(item: ReviewPictureWrapper) {
        Glide.with(itemView.context)
            .load(item.picture.small)
            .into(binding.ivReviewPicture)
    }

}
