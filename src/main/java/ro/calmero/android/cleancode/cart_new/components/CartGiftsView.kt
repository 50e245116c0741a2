/*
 * Stacks a product's gifts vertically, one GiftNewLine per LineSingle. bind clears and rebuilds
 * the children on each call and gives every gift line the same adult flag, vendor id and both
 * callbacks.
 */
package ro.calmero.android.cleancode.cart_new.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ro.calmero.android.holders.LineSingle

/**
 * The gifts that come with a cart product, one GiftNewLine each.
 */
class CartGiftsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        // Vertical, so each gift sits under the previous one.
        orientation = VERTICAL
    }

    fun bind(
        gifts: List<LineSingle>,
        isAdultOnly: Boolean,
        vendorId: Int?,
        onGiftProductFn: (lineSingle: LineSingle, isAdultOnly: Boolean, vendorId: Int?) -> Unit,
        onRecycleWarrantyInfoIconClickFn: (description: String) -> Unit,
    ) {
        // Prevents duplicates when bind runs again; an empty list leaves the view with no
        // children.
        removeAllViews()
        gifts.forEach { gift ->
            addView(GiftNewLine(context, onGiftProductFn = onGiftProductFn, onRecycleWarrantyInfoIconClickFn = onRecycleWarrantyInfoIconClickFn)
                .apply { bind(gift, isAdultOnly, vendorId) })
        }
    }
}
