/*
 * Shows a horizontal row of small square images, one for each URL handed to bind, each loaded
 * through the load extension. bind replaces the URL list, refreshes the whole row and hides the
 * view when the list is empty.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.product.util.load

/** A card's family in pictures: one small picture for each product of the family's first characteristic (its colours). */
class ProductListingFamilyColorSprites @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var items: List<String> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(AppCompatImageView(parent.context).apply { layoutParams = LayoutParams(SPRITE_SIZE, SPRITE_SIZE) }) {}

            // A recycled holder gets the new position's URL loaded into the same image view.
            override fun onBindViewHolder(holder: ViewHolder, position: Int) = (holder.itemView as AppCompatImageView).load(items[position])

            override fun getItemCount() = items.size
        }
    }

    fun bind(sprites: List<String>) {
        items = sprites
        // A full refresh, since the list is swapped whole.
        adapter?.notifyDataSetChanged()
        isVisible = sprites.isNotEmpty()
    }

    companion object {
        /**
         * LayoutParams take raw pixels, so the sprites are 48 px squares that look smaller on
         * denser screens.
         */
        private const val SPRITE_SIZE = 48

        /**
         * Returns a new pool on each call; sharing one among several rows lets their image holders
         * be reused.
         */
        fun createRecycledViewPool() = RecycledViewPool()
    }
}
