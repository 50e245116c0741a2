/*
 * Shows a temporary banner stating how many people are viewing the product. bind sets the
 * pluralized text, makes the view visible and schedules it to become GONE after the given
 * duration. Any touch on the view hides it sooner.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.databinding.IncludeProductDetailsActiveViewersBinding

class ViewProductActiveViewers @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    private var duration: Long = 0
    private val binding = IncludeProductDetailsActiveViewersBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(duration: Long, activeViewersCount: Int) {
        setDuration(duration)
        setActiveViewers(activeViewersCount)
        setHideListener()
        show()
    }

    private fun setDuration(duration: Long) {
        // Converts seconds to milliseconds for postDelayed, e.g. 5 becomes 5000.
        this.duration = duration * 1000
    }

    private fun setHideListener() {
        // Returns false so the touch is not consumed and still reaches other handlers.
        setOnTouchListener { _, _ -> hide(); false }
    }

    private fun show() {
        visibility = View.VISIBLE

        // The hide runs on the view's message queue once duration milliseconds have passed; a
        // duration of 0 hides it on the next pass.
        postDelayed({
            visibility = View.GONE
        }, duration)
    }

    private fun setActiveViewers(activeViewers: Int) {
        // The count both selects the plural form and fills the viewers_count placeholder.
        binding.tvCustomToast.text =
            Phrase.from(resources.getQuantityString(R.plurals.product_active_viewers, activeViewers))
                .put("viewers_count", activeViewers).format()
    }
}
