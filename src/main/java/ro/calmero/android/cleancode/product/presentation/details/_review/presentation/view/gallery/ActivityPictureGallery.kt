package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery

import android.content.Context
import android.content.Intent

import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture

/**
 * Review pictures full screen, opened at startPosition.
 */
class ActivityPictureGallery : EmagActivity() {

    companion object {
        const val EXTRA_PHOTOS = "extra_photos"
        const val EXTRA_START_POSITION = "extra_start_position"

        fun getStartIntent(context: Context, photos: List<ReviewPicture>, startPosition: Int): Intent =
            Intent(context, ActivityPictureGallery::class.java)
                .putExtra(EXTRA_PHOTOS, ArrayList(photos))
                .putExtra(EXTRA_START_POSITION, startPosition)
    }
}
