/*
 * Adapter delegate for notification entries in the product details list. isForViewType accepts an
 * item only when three conditions hold. onBindViewHolder converts the item's raw data into
 * InfoNotificationData before binding. The optional button callback, null by default, goes to each
 * holder at creation.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.NotificationTypeProductDetails
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.InfoNotificationProductDetailsVH
import ro.calmero.android.cleancode.ui.info_notification.InfoNotificationData

/** Shows the slice-it info notification on product details when the wallet redesign is enabled. */
class ProductDetailsWalletNotificationAdapterDelegate(
    private val onInfoNotificationButtonClick: ((data: InfoNotificationData) -> Unit)? = null
) : AbsListItemAdapterDelegate<ProductDetailsItemNotification, DisplayableProductDetailsItem, InfoNotificationProductDetailsVH>() {


    override fun onCreateViewHolder(parent: ViewGroup): InfoNotificationProductDetailsVH {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(InfoNotificationProductDetailsVH.layout, parent, false)
        // The callback may be null, in which case holders get no button handler.
        return InfoNotificationProductDetailsVH(view, onInfoNotificationButtonClick)

    }

    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int
    ): Boolean {

        // All three checks must pass, and the is-check smart-casts item so the later fields can be
        // read. A ProductDetailsItemNotification of another type, or one with the redesign flag
        // off, returns false and is left for another delegate.
        return if (item is ProductDetailsItemNotification
            && item.notificationTypeProductDetails == NotificationTypeProductDetails.SLICE_IT_NOTIFICATION
            && item.isPdWalletRedesignEnabled
        ) {
            true
        } else {
            false
        }
    }

    override fun onBindViewHolder(
        item: ProductDetailsItemNotification,
        vh: InfoNotificationProductDetailsVH,
        payloads: MutableList<Any>
    ) {
        // create can return null. Then bind is skipped, and a recycled holder keeps whatever it
        // showed before.
        val data = InfoNotificationData.create(item.data)
        if (data != null) {
            // Payloads are passed through, so the holder can handle partial updates itself.
            vh.bind(data, payloads)
        }
    }
}
