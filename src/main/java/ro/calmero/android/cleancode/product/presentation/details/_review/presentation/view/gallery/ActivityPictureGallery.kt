/*
 * Shows review pictures full screen in a pager. getStartIntent packs the pictures as an ArrayList
 * together with a start index. init reads both back, turns each picture's big image into a normal
 * gallery image for the product gallery adapter, and opens at the start page.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.presentation.view.gallery

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import ro.calmero.android.R
import ro.calmero.android.cleancode._common._base.EmagActivity
import ro.calmero.android.cleancode._common.extensions.setNavigatingToolbar
import ro.calmero.android.cleancode.product.domain.model.ProductGalleryImage
import ro.calmero.android.cleancode.product.presentation.details._gallery.AdapterProductDetailsGallery
import ro.calmero.android.cleancode.product.presentation.details._gallery.ProductDetailsGalleryImageVH
import ro.calmero.android.cleancode.product.presentation.details._review.domain.model.ReviewPicture

/**
 * Review pictures full screen, opened at startPosition.
 */
class ActivityPictureGallery : EmagActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_picture_gallery

    /** The pictures in their full-screen size, one a page, as the product page's gallery shows its own. */
    override fun init() {
        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        setNavigatingToolbar(toolbar, true)
        // The extra holds the ArrayList put by getStartIntent. The cast is unchecked, so a list of
        // another element type would fail only while mapping.
        @Suppress("UNCHECKED_CAST")
        val photos = intent.getSerializableExtra(EXTRA_PHOTOS) as List<ReviewPicture>
        requireViewById<ViewPager2>(R.id.vpPictureGallery).apply {
            // The listener overrides nothing, so only the interface's default behaviour runs on
            // gallery events.
            adapter = AdapterProductDetailsGallery(object : ProductDetailsGalleryImageVH.GalleryImageListener {}).also { gallery ->
                gallery.data = photos.map { ProductGalleryImage(ProductGalleryImage.Type.NORMAL, it.big) }
            }
            // Jumps without animation; with no start extra the first picture shows.
            setCurrentItem(intent.getIntExtra(EXTRA_START_POSITION, 0), false)
        }
    }

    companion object {
        const val EXTRA_PHOTOS = "extra_photos"
        const val EXTRA_START_POSITION = "extra_start_position"

        fun getStartIntent(context: Context, photos: List<ReviewPicture>, startPosition: Int): Intent =
            Intent(context, ActivityPictureGallery::class.java)
                .putExtra(EXTRA_PHOTOS, ArrayList(photos))
                .putExtra(EXTRA_START_POSITION, startPosition)
    }
}
