/*
 * Diff rules for order product rows: items with the same pnk are the same row, and they need no
 * redraw only when all data class fields are equal.
 */
package ro.calmero.android.cleancode.orders.adapter

import androidx.recyclerview.widget.DiffUtil
import ro.calmero.android.cleancode.orders.domain.OrderProductDomainModel

object OrderProductsDiffUtils {
    val diffCallback = object : DiffUtil.ItemCallback<OrderProductDomainModel>() {
        override fun areItemsTheSame(oldItem: OrderProductDomainModel, newItem: OrderProductDomainModel) = oldItem.pnk == newItem.pnk

        override fun areContentsTheSame(oldItem: OrderProductDomainModel, newItem: OrderProductDomainModel) = oldItem == newItem
    }
}
