/*
 * Holds the products of one recommendation row and binds each one into a BaseHolder that the
 * subclass's viewHolder creates. updateData swaps the list and the row together and redraws every
 * card. Each bind hands the item and the row to the holder, then reports the pair to the optional
 * callback.
 */
package ro.calmero.android.cleancode.recommendations_v2.presentation.view.root

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

/**
 * The product cards of one recommendation row: each card is bound with the row, and onItemBoundListenerFn is told of
 * every card bound (the row's impressions).
 */
abstract class BaseRecommendationsAdapter(
    private val onItemBoundListenerFn: ((ProductRecommendationItem, Recommendations) -> Unit)? = null
) : RecyclerView.Adapter<BaseHolder>() {

    /**
     * Readable from outside but replaced only through updateData, so the list and the row always
     * change together.
     */
    var data: List<ProductRecommendationItem> = emptyList()
        private set
    private var recommendations: Recommendations? = null

    abstract fun viewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseHolder

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(items: List<ProductRecommendationItem>, rec: Recommendations?) {
        data = items
        recommendations = rec
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
        viewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = data[position]
        holder.bind(item, recommendations)
        // With no row set, cards still bind but nothing is reported; a card bound again after
        // scrolling is reported again.
        recommendations?.let { onItemBoundListenerFn?.invoke(item, it) }
    }
}
