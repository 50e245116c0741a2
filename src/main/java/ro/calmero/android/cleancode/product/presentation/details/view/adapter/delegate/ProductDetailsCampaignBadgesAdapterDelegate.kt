/*
 * Draws the campaign badges card by turning the item's banners into one block of text and showing
 * or hiding the "see all" button. onCreateViewHolder inflates the card once and keeps no
 * references to its views, so each onBindViewHolder looks the views up again by id. The delegate
 * manager routes an item here only when isForViewType accepts it. A click on the button passes the
 * whole item to onSeeAllFn.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsCampaignBadges

/**
 * The campaign badges card: the text of each banner, one a line, and the "see all" that opens them in full, on the
 * cards that have one.
 */
class ProductDetailsCampaignBadgesAdapterDelegate(private val onSeeAllFn: (ProductDetailsCampaignBadges) -> Unit) :
    AbsListItemAdapterDelegate<ProductDetailsCampaignBadges, DisplayableProductDetailsItem, RecyclerView.ViewHolder>() {

    /**
     * The anonymous holder adds nothing to RecyclerView.ViewHolder, so it exists only to carry
     * itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_product_details_campaign_badges, parent, false)
    ) {}

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsCampaignBadges

    override fun onBindViewHolder(
        item: ProductDetailsCampaignBadges,
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        // Banners with a null text are dropped before joining, so texts "A", null and "B" give
        // "A\nB". If every text is null, or the list is empty, the view gets an empty string.
        viewHolder.itemView.requireViewById<TextView>(R.id.tvCampaignBadges).text = item.banners.mapNotNull { it.text }.joinToString("\n")
        // requireViewById throws if the layout has no view with this id, so the layout and these
        // ids must stay in step.
        viewHolder.itemView.requireViewById<View>(R.id.btnCampaignBadgesSeeAll).apply {
            visibility = if (item.seeAllButton) View.VISIBLE else View.GONE
            // The listener is replaced on every bind, so it always sends the item last bound to
            // this holder. It is set even while the button is GONE.
            setOnClickListener { onSeeAllFn(item) }
        }
    }
}
