/*
 * Draws notifications of the VOUCHER_NOTIFICATION type with ProductDetailsNotificationVoucherNewVH
 * and a view binding. It shares the ProductDetailsItemNotification class with the in-app
 * notification delegate, and isForViewType separates the two by the item's notification type. The
 * voucher callback is given to each holder when it is created. Each bind passes the whole item to
 * the holder.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.NotificationTypeProductDetails
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.ProductDetailsNotificationVoucherNewVH
import ro.calmero.android.databinding.ItemProductDetailsVoucherNotificationNewBinding

/**
 * Renders the voucher notifications of the page (the in-app ones of voucher type); their button goes to the callback.
 */
class ProductDetailsNotificationVoucherAdapterDelegate(
    private val onClickVoucherFn: (InAppNotificationItem) -> Unit
) : AbsListItemAdapterDelegate<ProductDetailsItemNotification, DisplayableProductDetailsItem, ProductDetailsNotificationVoucherNewVH>() {

    /**
     * The return type is inferred from the constructor call, and it must match the holder type
     * declared on the class.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ProductDetailsNotificationVoucherNewVH(
        ItemProductDetailsVoucherNotificationNewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClickVoucherFn
    )

    /**
     * An in-app notification of any other type is left for another delegate. If an item's type
     * matches no delegate, the delegate manager finds none to handle it.
     */
    override fun isForViewType(
        item: DisplayableProductDetailsItem,
        items: MutableList<DisplayableProductDetailsItem>,
        position: Int,
    ): Boolean = item is ProductDetailsItemNotification &&
        item.notificationTypeProductDetails == NotificationTypeProductDetails.VOUCHER_NOTIFICATION

    /**
     * Payloads are dropped, so any change redraws the whole voucher card.
     */
    override fun onBindViewHolder(
        item: ProductDetailsItemNotification,
        viewHolder: ProductDetailsNotificationVoucherNewVH,
        payloads: MutableList<Any>,
    ) = viewHolder.bind(item)
}
