/*
 * Fills a fixed row of three button views from a HomeButtonsItem and reports button impressions
 * once per item. An empty payload list binds titles, images and click handlers. An IN_VIEW_PORT
 * first payload marks the item and reports every non-null button, including any beyond the third.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.HomeButtonsItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.home.presentation.view.custom.HomeButtonView
import ro.calmero.android.holders.Banner

class HomeButtonsViewHolder(itemView: View,
                            private val onButtonSelectedFn: (Banner, String) -> Unit,
                            private val onBannerImpressionFn: (Banner, String) -> Unit)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * The three button views are required in the layout. The list order defines the index used as
     * the position.
     */
    private val views: List<HomeButtonView> = itemView.run {
        listOf(
            findViewById<HomeButtonView>(R.id.customHomeButton1)!!,
            findViewById<HomeButtonView>(R.id.customHomeButton2)!!,
            findViewById<HomeButtonView>(R.id.customHomeButton3)!!
        )
    }

    fun bind(item: HomeButtonsItem, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            // Views with no matching button, when fewer than three exist, keep whatever they
            // showed before.
            views.forEachIndexed { index, view ->
                item.buttons.getOrNull(index)?.let { banner ->
                    view.bind(banner.title, banner.image)
                    view.setOnClickListener { onButtonSelectedFn(banner, index.toString()) }
                }
            }
        } else if (payloads[0] == HomeContentAdapter.Payload.IN_VIEW_PORT && !item.hasBeenTracked()) {
            // Marking before reporting keeps repeated viewport payloads from sending duplicate
            // impressions.
            item.markAsTracked()
            item.buttons.forEachIndexed { index, banner ->
                banner?.let { onBannerImpressionFn(it, index.toString()) }
            }
        }
    }
}
