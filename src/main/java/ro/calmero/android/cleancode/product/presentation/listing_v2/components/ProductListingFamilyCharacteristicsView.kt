/*
 * Shows a horizontal, scrollable row of text chips, one for each characteristic it is given. bind
 * swaps the list that the inner adapter reads, redraws the whole row and hides the view when the
 * list is empty.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.holders.product.characteristic.Characteristic

/** A card's family characteristics as a row of "name: value" chips (the value the product has, or "-"). */
class ProductListingFamilyCharacteristicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /**
     * Replaced whole by bind and never changed in place; the adapter reads it on each bind and
     * count.
     */
    private var items: List<Characteristic> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(AppCompatTextView(parent.context).apply { setPadding(CHIP_PADDING, 0, CHIP_PADDING, 0) }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as AppCompatTextView).text = "${item.name.orEmpty()}: ${item.value?.value ?: "-"}"
            }

            override fun getItemCount() = items.size
        }
    }

    fun bind(characteristics: List<Characteristic>) {
        items = characteristics
        // A full refresh, because the whole list is swapped and no per-item changes are tracked.
        adapter?.notifyDataSetChanged()
        isVisible = characteristics.isNotEmpty()
    }

    companion object {
        private const val CHIP_PADDING = 8

        /**
         * Returns a new pool on each call; giving one pool to several of these views lets them
         * reuse each other's chip holders.
         */
        fun createRecycledViewPool() = RecycledViewPool()
    }
}
