/*
 * Binds a fixed list of OfferBanner items, in list order, to rows inflated from
 * item_campaign_badge. The callback given at construction receives the banner of the row whose
 * link was tapped.
 */
package ro.calmero.android.cleancode.product.presentation.details._badges.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.holders.OfferBanner

/**
 * One row per campaign banner: its text, and a "more" link when the banner has a deep link.
 */
class AdapterCampaignBadgesListing(
    private val banners: List<OfferBanner>,
    private val onViewMoreClick: (OfferBanner) -> Unit
) : RecyclerView.Adapter<AdapterCampaignBadgesListing.CampaignBadgeVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignBadgeVH =
        CampaignBadgeVH(LayoutInflater.from(parent.context).inflate(R.layout.item_campaign_badge, parent, false))

    override fun onBindViewHolder(holder: CampaignBadgeVH, position: Int) {
        val banner = banners[position]
        holder.tvBadgeText.text = banner.text
        // A null or empty deepLink hides the link. Because holders are reused, the VISIBLE branch
        // is what brings the link back on a recycled row.
        holder.tvBadgeMore.visibility = if (banner.deepLink.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is set on every bind, even when the link is GONE, and a GONE view takes no
        // clicks.
        holder.tvBadgeMore.setOnClickListener { onViewMoreClick(banner) }
    }

    override fun getItemCount(): Int = banners.size

    class CampaignBadgeVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvBadgeText: TextView = view.requireViewById<TextView>(R.id.tvBadgeText)
        val tvBadgeMore: TextView = view.requireViewById<TextView>(R.id.tvBadgeMore)
    }
}
