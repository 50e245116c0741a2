/*
 * Feeds the donation buttons to a RecyclerView. setData replaces the list and redraws every row.
 * Positions 0 to size-1 show the sums, and the one extra position at size shows the other-sum
 * button. A click goes to one of three optional callbacks, chosen by the slot and the sum's
 * selection; if that callback is null, the click does nothing.
 */
package ro.calmero.android.cleancode.cart_new.components.donation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.cart_new.domain.DisplayableCartDonation
import ro.calmero.android.cleancode.cart_new.domain.model.DonationItemDomainModel
import ro.calmero.android.utils.PriceUiBuilder

/**
 * The donation sums, one button each, and a last button for another sum. Tapping a sum adds it to
 * the order; tapping the sum already added takes it out.
 */
class AdapterCartDonation(
    private val onCustomDonationClick: ((DisplayableCartDonation) -> Unit)?,
    private val onDonationClick: ((DonationItemDomainModel) -> Unit)?,
    private val onRemoveDonationClick: ((DonationItemDomainModel, Int) -> Unit)?
) : RecyclerView.Adapter<AdapterCartDonation.ValueVH>() {

    /**
     * Replaced only through setData.
     */
    private var items: List<DonationItemDomainModel> = emptyList()

    fun setData(items: List<DonationItemDomainModel>) {
        this.items = items
        // The whole list is redrawn because no item-level diff is computed.
        notifyDataSetChanged()
    }

    /**
     * One more than the sums for the other-sum button, so an empty list still shows one row.
     */
    override fun getItemCount() = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ValueVH(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_donation_value, parent, false) as Button)

    override fun onBindViewHolder(holder: ValueVH, position: Int) {
        // getOrNull gives null only at position == items.size, which marks the other-sum slot.
        val item = items.getOrNull(position)
        holder.button.apply {
            if (item == null) {
                setText(R.string.cart_donation_other_sum)
                isSelected = false
                // The whole current list is passed on, so the handler sees the offered sums along
                // with the custom one.
                setOnClickListener { onCustomDonationClick?.invoke(DisplayableCartDonation(items)) }
            } else {
                // The sum is converted to Double for the price builder.
                text = PriceUiBuilder.Builder(item.value.toDouble()).withCurrency(item.currency).build()
                isSelected = item.isSelected
                setOnClickListener {
                    // Uses the item and position captured at bind. For example, with items [10, 20
                    // selected], tapping 20 calls onRemoveDonationClick(item 20, 1) and tapping 10
                    // calls onDonationClick(item 10).
                    if (item.isSelected) onRemoveDonationClick?.invoke(item, position) else onDonationClick?.invoke(item)
                }
            }
        }
    }

    class ValueVH(val button: Button) : RecyclerView.ViewHolder(button)
}
