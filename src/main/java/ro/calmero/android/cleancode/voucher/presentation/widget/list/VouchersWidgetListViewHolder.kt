/*
 * Fills one voucher row with its title, description and expiry label. The expiry text and clock
 * icon are tinted with the color of the voucher's urgency level. The label uses a fixed string for
 * zero days and a plural resource otherwise.
 */
package ro.calmero.android.cleancode.voucher.presentation.widget.list

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode.voucher.domain.model.WidgetVoucher

class VouchersWidgetListViewHolder(
    view: View,
    private val onClickVoucherFn: (WidgetVoucher) -> Unit,
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        const val resIdLayout = R.layout.item_vouchers_widget_list
    }

    fun bind(item: WidgetVoucher) = with(itemView) {
        // The listener is reset on every bind so a recycled row reports the voucher it currently
        // shows.
        setOnClickListener { onClickVoucherFn(item) }

        findViewById<TextView>(R.id.tvTitle)!!.text = item.title
        findViewById<TextView>(R.id.tvDescription)!!.text = item.description

        // The same color is applied to both the expiry text and the clock icon, so the two always
        // match.
        val expirationColor = context.getColorCompat(item.urgencyLevel.color)

        val tvExpiration = findViewById<TextView>(R.id.tvExpiration)!!
        tvExpiration.text = getExpirationLabel(item.daysUntilExpiration)
        tvExpiration.setTextColor(expirationColor)
        findViewById<AppCompatImageView>(R.id.imgClock)!!.setColorFilter(expirationColor)
    }

    private fun View.getExpirationLabel(dayCount: Int): CharSequence {
        // Zero days takes its own string instead of a plural form. Any other count, including a
        // negative one, goes to the plural branch.
        return if (dayCount == 0) {
            context.getString(R.string.voucher_expiration_today)
        } else {
            // The quantity picks the plural form, e.g. 1 and 5 can select different texts.
            val pluralPart = context.resources.getQuantityString(R.plurals.voucher_expiration_label, dayCount)
            val template = Phrase.from(pluralPart)
                .putOptional("day_count", dayCount)

            return template.format()
        }
    }
}
