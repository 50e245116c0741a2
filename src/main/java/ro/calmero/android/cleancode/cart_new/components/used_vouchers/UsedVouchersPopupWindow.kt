/*
 * Shows the used vouchers in a focusable popup placed directly above an anchor view. show inflates
 * the layout and fills it through addVouchersViews, which adds one voucher row per voucher. It
 * then measures the layout before display to learn its height and shifts the popup up by that
 * height from the anchor's position in the window. An empty list returns early and shows nothing.
 */
package ro.calmero.android.cleancode.cart_new.components.used_vouchers

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import ro.calmero.android.data_sdk.order.voucher.domain.Voucher
import ro.calmero.android.databinding.PopupWindowUsedVoucherBinding

object UsedVouchersPopupWindow {

    fun show(
        context: Context,
        anchor: View,
        usedVouchers: List<Voucher>,
        currency: String?
    ) {
        if (usedVouchers.isEmpty()) return

        val popupBinding =
            PopupWindowUsedVoucherBinding.inflate(LayoutInflater.from(context))

        addVouchersViews(
            context,
            popupBinding.llUsedVouchers,
            usedVouchers,
            currency
        )

        val popupWindow = PopupWindow(
            popupBinding.root,
            MATCH_PARENT,
            WRAP_CONTENT,
            true
        ).apply {
            // The popup was created focusable, and with outside touches enabled a tap outside it
            // dismisses it.
            isOutsideTouchable = true
            elevation = 0f
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // The popup is not shown yet, so it is measured here at full screen width with unbounded
        // height, and measuredHeight becomes the height the rows need. For example, three rows of
        // 48px give 144px.
        popupBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(
                Resources.getSystem().displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupHeight = popupBinding.root.measuredHeight

        // location[1] is the anchor's top in window coordinates, and subtracting popupHeight puts
        // the popup's bottom edge on that top. For example, an anchor at y 1500 and a height of
        // 144 give y 1356.
        val location = IntArray(2)
        anchor.getLocationInWindow(location)

        // Place the popup right above the anchor
        popupWindow.showAtLocation(
            anchor.rootView,
            Gravity.TOP or Gravity.START,
            location[0],
            location[1] - popupHeight
        )
    }

    fun addVouchersViews(
        context: Context,
        container: ViewGroup,
        usedVouchers: List<Voucher>,
        currency: String?
    ) {
        // Clearing first lets the same container be refilled without duplicating rows.
        container.removeAllViews()
        usedVouchers.forEach {
            UsedVoucherView(context).apply {
                bind(it, currency)
            }.run {
                container.addView(this)
            }
        }
    }
}
