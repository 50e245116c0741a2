/*
 * Shows a card's images in a horizontal list that settles one page at a time, and each page loads
 * one image's URL. bind stores the images and both callbacks, then refreshes the list. The
 * listeners set when a page is created call whichever callbacks are current, so recycled pages
 * follow the latest bind.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.domain.model.listing.ProductImage
import ro.calmero.android.cleancode.product.util.load

/** A card's pictures, swiped one at a time; a tap and a long press on a picture go to the card. */
class ProductListingImageGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var images: List<ProductImage> = emptyList()
    /**
     * No-ops until the first bind, so a tap before binding does nothing.
     */
    private var onClick: () -> Unit = {}
    private var onLongClick: () -> Unit = {}

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Snaps each swipe or fling to a single page instead of leaving the list between images.
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(ImageView(parent.context).apply {
                    // Each page takes the parent's measured width, so one image fills the view.
                    // Before layout that width is 0, and the page falls back to MATCH_PARENT.
                    layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { onClick() }
                    // Returning true consumes the long press, so no click follows it.
                    setOnLongClickListener { onLongClick(); true }
                }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as ImageView).load(images[position].url)
            }

            override fun getItemCount() = images.size
        }
    }

    fun bind(images: List<ProductImage>, onClick: () -> Unit, onLongClick: () -> Unit) {
        this.images = images
        this.onClick = onClick
        this.onLongClick = onLongClick
        // Full refresh; the new callbacks take effect at once, without rebinding, because the
        // listeners read the fields.
        adapter?.notifyDataSetChanged()
    }
}
