/*
 * Shows a DSAUIModel as a single text view in a listing. Its Delegator routes DSAUIModel items to
 * this holder.
 */
package ro.calmero.android.cleancode.dsa.ui.listing

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel

/** The paid-placement notice at the top of a listing: its label, then who pays for the placement. */
class DSAListingLabelVH(view: View) : LiveVH<DSAUIModel>(view) {

    /**
     * The HTML is flattened to plain text. A null label or empty HTML is left out, so a label
     * alone shows with no trailing newline.
     */
    override fun bind(data: DSAUIModel, payloads: List<Any>?) {
        (itemView as AppCompatTextView).text = listOfNotNull(
            data.label,
            data.htmlContent.takeIf { it.isNotEmpty() }?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
        ).joinToString("\n")
    }

    class Delegator : VHDelegator<DSAUIModel>() {
        init {
            // The view type has to differ from that of any other delegator used in the same list.
            viewType = dsaViewType
        }

        /**
         * The view is built in code as an AppCompatTextView, so the cast in bind holds.
         */
        override fun create(parent: ViewGroup) = DSAListingLabelVH(AppCompatTextView(parent.context))

        /**
         * Any DSAUIModel matches, whether its label is set or not.
         */
        override fun matchesViewType(item: Any) = item is DSAUIModel

        companion object {
            const val dsaViewType = 23422
        }
    }
}
