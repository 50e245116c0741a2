/*
 * A card view that shows a buyback offer and passes checkbox changes and "more" button clicks to
 * one optional listener. The checkbox listener is attached during construction. `bind` reports the
 * current enroll state to the listener, so `setBuyBackListener` must be called before `bind` for
 * that report to be delivered.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import ro.calmero.android.databinding.IncludeProductBuybackBinding
import ro.calmero.android.holders.Buyback

class ViewProductBuyBack : CardView {
    /**
     * Property initializers run after the super call and before the constructor body, so the
     * binding already exists when `setViewActions` runs.
     */
    private val binding = IncludeProductBuybackBinding.inflate(LayoutInflater.from(context), this, true)

    private var buyBackCallback: OnBuyBackListener? = null

    constructor(ctx: Context) : this(ctx, null, 0)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        setViewActions()
    }

    interface OnBuyBackListener {
        /**
         * `fromCheckbox` is true when the checkbox's change listener raises the call and false
         * when `bind` reports the existing state.
         */
        fun onEnrollChecked(isChecked: Boolean, fromCheckbox: Boolean = false)
        fun onDetailsClick(url: String)
    }

    private fun setViewActions() {
        binding.cbBuyBackEnroll.setOnCheckedChangeListener { _, isChecked ->
            buyBackCallback?.onEnrollChecked(isChecked, fromCheckbox = true)
        }
    }

    fun setBuyBackListener(listener: OnBuyBackListener?) {
        buyBackCallback = listener
    }

    fun bind(data: Buyback) {
        // Reports the checkbox state as it stands before any data is applied. If no listener is
        // set, nothing is sent.
        buyBackCallback?.onEnrollChecked(binding.cbBuyBackEnroll.isChecked)
        // A null title keeps whatever text the view already had; `checkboxText` below behaves the
        // same way.
        data.title?.let {
            binding.tvBuyBackTitle.text = it
        }
        with(binding.tvBuyBackSubtitle) {
            val message = data.message
            if (!message.isNullOrEmpty()) {
                this.text = message
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
        data.checkboxText?.let {
            binding.cbBuyBackEnroll.text = it
        }
        // The click handler captures this `data`, so each `bind` replaces the url that is
        // reported.
        binding.btnBuyBackMore.setOnClickListener {
            buyBackCallback?.onDetailsClick(data.url)
        }
    }
}
