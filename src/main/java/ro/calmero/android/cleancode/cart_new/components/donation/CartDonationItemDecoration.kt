/*
 * Puts a fixed left gap before each donation button except the first.
 */
package ro.calmero.android.cleancode.cart_new.components.donation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between the donation sums, none before the first. */
class CartDonationItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and NO_POSITION (-1), get no offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}
