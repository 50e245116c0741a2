/*
 * Feeds the gallery's pages from the data list. Assigning the list redraws every page, and each
 * page's view holder gets the same listener.
 */
package ro.calmero.android.cleancode.product.presentation.details._gallery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.domain.model.ProductGalleryImage

/**
 * The pages of the product page's gallery, in the order of the gallery's images.
 */
class AdapterProductDetailsGallery(
    private val listener: ProductDetailsGalleryImageVH.GalleryImageListener,
    var isFashionType: Boolean = false
) : RecyclerView.Adapter<ProductDetailsGalleryImageVH>() {

    var data: List<ProductGalleryImage> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Throws IndexOutOfBoundsException for a position outside data.
     */
    fun getItem(position: Int): ProductGalleryImage = data[position]

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsGalleryImageVH =
        ProductDetailsGalleryImageVH(LayoutInflater.from(parent.context).inflate(ProductDetailsGalleryImageVH.layout, parent, false), listener)

    override fun onBindViewHolder(holder: ProductDetailsGalleryImageVH, position: Int) = holder.bind(data[position])
}
