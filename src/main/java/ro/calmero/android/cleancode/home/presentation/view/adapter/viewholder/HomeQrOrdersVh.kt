/*
 * Draws the home QR orders card and reports its first impression. A bind with payloads handles
 * only viewport tracking and leaves the views alone. A bind without payloads fills the title,
 * body, action text and new-orders bubble and wires the click.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.presentation.view.adapter.HomeContentAdapter
import ro.calmero.android.cleancode.orders.domain.HomeOrdersDomainModel
import ro.calmero.android.databinding.ItemHomeQrOrdersBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.QrOrdersInteraction

class HomeQrOrdersVh(
    view: View,
    private val onQrOrderClickFn: ((HomeOrdersDomainModel) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val RES_ID_LAYOUT = R.layout.item_home_qr_orders
    }

    val binding = ItemHomeQrOrdersBinding.bind(view)

    fun bind(item: HomeOrdersDomainModel, payloads: MutableList<Any>) {

        // Only the first payload is examined. For any non-empty list the method returns after the
        // when, so a partial update never rewrites the texts or the listener.
        if (payloads.isNotEmpty()) {
            when (payloads.first()) {
                HomeContentAdapter.Payload.IN_VIEW_PORT -> {
                    // The tracked flag lives on the item, so a second IN_VIEW_PORT payload for the
                    // same item sends no second home_impression.
                    if (!item.hasBeenTracked()) {
                        item.markAsTracked()

                        TrackingManager.trackQrInteraction(QrOrdersInteraction.home_impression)
                    }
                }
            }
            return
        }
        // If no callback was passed, taps on the card do nothing.
        itemView.setOnClickListener {
            onQrOrderClickFn?.invoke(item)
        }
        binding.tvTitle.text = item.title
        binding.tvBody.text = item.body
        binding.tvActionText.text = item.actionText

        binding.ivNotificationBubble.isVisible = item.hasNewOrders
    }
}
