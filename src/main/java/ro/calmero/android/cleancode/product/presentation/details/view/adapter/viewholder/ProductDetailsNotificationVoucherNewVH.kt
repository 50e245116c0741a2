/*
 * Shows an in-app voucher notification as one row in the product details list. bind first sends a
 * display tracking event through trackItem. It then builds the description from a red title prefix
 * followed by the parsed HTML content, sets the button label, and wires the button click. The
 * tracked flag lives on the notification data object, so it is kept across every rebind of the
 * same item.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.text.SpannableStringBuilder

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.getStyled
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.utils.fromHtml
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemNotification
import ro.calmero.android.databinding.ItemProductDetailsVoucherNotificationNewBinding
import ro.calmero.android.utils.objects.tracking.TrackingManager
import ro.calmero.android.utils.objects.tracking.constants.PageName
import ro.calmero.android.utils.objects.tracking.constants.ViewInteraction

class ProductDetailsNotificationVoucherNewVH(
    private val binding: ItemProductDetailsVoucherNotificationNewBinding,
    private val onClickVoucherFn: ((InAppNotificationItem) -> Unit)? = null,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ProductDetailsItemNotification) {
        trackItem(item)
        // Passed to getStyled to style the title prefix, as the name bold indicates.
        val bold = 1
        val data = item.data
        val voucherTitle = data.title
        "$voucherTitle: "
            .getStyled(bold)
            .getColored(Pocket.getColor(R.color.misc_red))
            .also { titleSpannable ->

            // The html content is parsed before being appended after the title
            val finalVoucherText = SpannableStringBuilder()
                .append(titleSpannable)
                .append(data.htmlContent.orEmpty().fromHtml().trim())

            // The description is the styled title plus the trimmed, parsed HTML, so a null
            // htmlContent leaves only the title. For example, title "Cod" and content "<b>10%</b>
            // off" give "Cod: 10% off", with only "Cod: " in red.
            binding.tvVoucherDescription.text = finalVoucherText

            // A null or empty detailsButtonText falls back to the see_details string, so the label
            // passed on is never null or empty.
            binding.tvClickSaveVoucher.setTextAndVisibility(
                data.detailsButtonText.takeUnless { it.isNullOrEmpty() }
                    ?: itemView.resources.getString(R.string.see_details)
            )

            // The listener is replaced on each bind, so a recycled holder acts on the item it is
            // currently bound to. The click event is tracked even when no callback was supplied.
            binding.tvClickSaveVoucher.setOnClickListener {
                onClickVoucherFn?.invoke(item.data)
                TrackingManager.trackInAppNotification(
                    PageName.product_details,
                    ViewInteraction.click,
                    item.data.firebaseEventLabel
                )
            }

        }
    }

    private fun trackItem(item: ProductDetailsItemNotification) {
        val data = item.data
        // The data is marked before the event is sent, so rebinding the same item, for example
        // after scrolling back, does not send the display event again.
        if (data.hasBeenTracked().not()) {
            data.markAsTracked()
            TrackingManager.trackInAppNotification(
                PageName.product_details,
                ViewInteraction.display,
                data.firebaseEventLabel
            )
        }
    }

}
