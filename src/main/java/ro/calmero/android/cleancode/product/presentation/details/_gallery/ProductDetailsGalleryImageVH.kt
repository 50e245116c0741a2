package ro.calmero.android.cleancode.product.presentation.details._gallery

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductGalleryImage
import ro.calmero.android.cleancode.product.util.ProductImageUtil

/**
 * One page of the product page's gallery: the picture, or a video's picture.
 */
class ProductDetailsGalleryImageVH(view: View, private val listener: GalleryImageListener) : RecyclerView.ViewHolder(view) {

    /**
     * What the gallery's owner is told about its pictures.
     */
    interface GalleryImageListener

    fun bind(image: ProductGalleryImage) {
        ProductImageUtil.load(itemView.requireViewById<ImageView>(R.id.ivGalleryImage), image.videoThumb ?: image.url)
    }

    companion object {
        val layout = R.layout.item_product_details_gallery_image
    }
}
