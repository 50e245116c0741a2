/*
 * Renders the recurrent products header as a bare text view built in code, with no layout file.
 * The `Delegator` claims every `CartRecurrentProductHeaderItem` and creates the holder. `bind`
 * then sets the title and the background colour in full each time.
 */
package ro.calmero.android.cleancode.cart.presentation.view.recurrent.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.cart.presentation.model.CartRecurrentProductHeaderItem

/** The title over the products bought again and again, on its background colour. */
class RecurrentProductsHeaderVH(view: View) : LiveVH<CartRecurrentProductHeaderItem>(view) {

    /**
     * `payloads` play no part. Each bind resets both the text and the colour.
     */
    override fun bind(data: CartRecurrentProductHeaderItem, payloads: List<Any>?) {
        (itemView as AppCompatTextView).run {
            // A title resource wins over the plain title. With neither set, the text is null and
            // the view stays blank.
            text = data.titleResId?.let { context.getString(it) } ?: data.title
            // `backgroundColorRes` must name a colour resource, since `getColor` throws for an id
            // it cannot find.
            setBackgroundColor(ContextCompat.getColor(context, data.backgroundColorRes))
        }
    }

    class Delegator : VHDelegator<CartRecurrentProductHeaderItem>() {
        init {
            // Set once when the delegator is made, from the constant in its companion.
            viewType = thisViewType
        }

        override fun create(parent: ViewGroup) = RecurrentProductsHeaderVH(AppCompatTextView(parent.context))

        /**
         * Matches by type alone, so every item of this class goes to this holder whatever its
         * contents.
         */
        override fun matchesViewType(item: Any) = item is CartRecurrentProductHeaderItem

        companion object {
            const val thisViewType = 23423
        }
    }
}
