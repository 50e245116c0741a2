/*
 * Lists payment cards in a RecyclerView, followed by an optional single footer row that exists
 * only while at least one card is shown. Card rows are CardListItemVH holders that receive the
 * adapter's listener and display flags, and the footer is an empty FooterVH. dataSet changes only
 * through changeDataSet. That method diffs the old list against the new one, replaces the contents
 * of dataSet and then reports any footer change separately.
 */
package ro.calmero.android.cleancode.checkout.payment.presentation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.checkout.payment.data.model.DisplayablePaymentCard

class CardsListAdapter(
    private val onPaymentCardOptionListener: OnPaymentCardOptionListener? = null,
    private val withOptions: Boolean = true,
    withFooter: Boolean = true,
    private val ignoreEmptyCardName: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataSet = mutableListOf<DisplayablePaymentCard>()
    /**
     * Either 0 or 1, so at most one footer row follows the cards.
     */
    private val footerSize = if (withFooter) FOOTERS_SIZE else 0

    companion object {
        private const val FOOTERS_SIZE = 1
        private const val TYPE_CARD = 0
        private const val TYPE_FOOTER = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two returned by getItemViewType throws.
        return when (viewType) {
            TYPE_CARD -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_select_payment_card, parent, false)
                CardListItemVH(v, onPaymentCardOptionListener, withOptions, ignoreEmptyCardName)
            }

            TYPE_FOOTER -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_card_footer, parent, false)
                FooterVH(v)
            }

            else -> throw IllegalArgumentException("Illegal ViewType = $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders bind nothing, and card positions index dataSet directly because the
        // footer always sits after every card.
        if (holder is CardListItemVH) {
            holder.bind(dataSet[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: with 3 cards, positions 0 to 2 are cards and position 3 is the footer.
            position >= dataSet.size -> TYPE_FOOTER

            else -> TYPE_CARD
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 cards with a footer give 4 rows, and no cards give 0 rows even when
        // withFooter is true.
        return if (dataSet.size > 0) dataSet.size + footerSize else 0
    }

    fun changeDataSet(data: List<DisplayablePaymentCard>) {
        // The diff must run before dataSet is cleared, because the callback receives this same
        // list object as the old list. It covers card rows only.
        val diff = DiffUtil.calculateDiff(CardsListingDiffCallback(dataSet, data))
        val wasEmpty = dataSet.isEmpty()
        dataSet.clear()
        dataSet.addAll(data)
        diff.dispatchUpdatesTo(this)
        // The footer comes with the first card and goes with the last one.
        if (footerSize > 0 && wasEmpty != dataSet.isEmpty()) {
            if (wasEmpty) notifyItemRangeInserted(dataSet.size, footerSize) else notifyItemRangeRemoved(0, footerSize)
        }
    }

    /**
     * Compares with the last card index, so the footer never counts; with no cards lastIndex is
     * -1.
     */
    fun isLastItem(position: Int) = position == dataSet.lastIndex

    interface OnPaymentCardOptionListener {
        fun onCardSelected(card: DisplayablePaymentCard)
        fun onEditCard(card: DisplayablePaymentCard)
        fun onDeleteCard(card: DisplayablePaymentCard)
        fun onSelectMainCard(card: DisplayablePaymentCard)
    }

    private class FooterVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
