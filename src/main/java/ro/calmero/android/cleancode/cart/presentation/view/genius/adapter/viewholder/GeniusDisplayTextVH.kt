/*
 * Row view holder that writes one string into the text view of its layout.
 */
package ro.calmero.android.cleancode.cart.presentation.view.genius.adapter.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import ro.calmero.android.R
import ro.calmero.android.cleancode.ui.SyntheticImportVH

class GeniusDisplayTextVH(
    view: View
) : SyntheticImportVH(view) {

    companion object {
        @LayoutRes
        const val RES_LAYOUT_ID = R.layout.item_genius_saving_display_text
    }

    fun bind(item: String) {
        // If the layout has no view with this id, the safe call skips the block and the row keeps
        // its current text.
        containerView.findViewById<AppCompatTextView>(R.id.tvGeniusSavingDisplayText)?.run {
            text = item
        }
    }

}
