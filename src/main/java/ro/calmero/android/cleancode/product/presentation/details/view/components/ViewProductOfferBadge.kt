/*
 * A colored banner that shows a campaign label, a logo and an optional flash-deal countdown. It
 * can be bound from a product-details campaign item or from a microsite category banner. The
 * binding is inflated and attached in a property initializer, so its views exist before any bind
 * call. The product bind runs four steps: label, logo, background color and timer. The microsite
 * bind only sets the logo and the background, so the label and timer keep whatever state the
 * layout or an earlier bind left them in.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import java.util.Date
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getImageOriginal
import ro.calmero.android.cleancode._common.utils.toVisibility
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeCategoryItemCampaignBanner
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemCampaignBanner
import ro.calmero.android.cleancode.recommendations._flashdeals.presentation.FlashDealsTimerView
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FlashDealsDetails
import ro.calmero.android.databinding.IncludeProductDetailsOfferBadgeBinding
import ro.calmero.android.holders.ColorHolder
import ro.calmero.android.utils.DateUtils
import ro.calmero.android.utils.Utils

class ViewProductOfferBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = IncludeProductDetailsOfferBadgeBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bind(item: ProductDetailsItemCampaignBanner) {
        bindLabelView(item.data.label)
        bindLogoView(item.data.getImageOriginal())
        setupGraphics(item.data.backgroundColor)
        setupTimer(item.flashDealsDetails)
    }

    fun bind(item: MicrositeCategoryItemCampaignBanner) {
        bindLogoView(item.logoUrl)
        // The microsite banner's backgroundColor goes straight to setBackgroundColor, with no
        // fallback color.
        setBackgroundColor(item.backgroundColor)
    }

    private fun bindLabelView(label: String?) {
        binding.tvLabel.apply {
            // Visibility is set before the text. A null label and an empty label are both hidden.
            visibility = label.isNullOrEmpty().not().toVisibility()
            text = label
        }
    }

    private fun bindLogoView(imageUrl: String?) {
        binding.ivLogo.apply {
            if (!imageUrl.isNullOrEmpty()) {
                // Glide loads the image asynchronously, tied to the view's context, while the view
                // becomes visible at once.
                Glide.with(context).load(imageUrl).into(this)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setupGraphics(backgroundColor: ColorHolder?) {
        // The fallback color is resolved on every call, even when a backgroundColor is supplied.
        val defaultColor: Int = ContextCompat.getColor(context, R.color.emag_red)
        setBackgroundColor(
            if (backgroundColor != null) {
                // The color is built from the holder's separate r, g and b components.
                Utils.getColorFromRGB(
                    backgroundColor.r,
                    backgroundColor.g,
                    backgroundColor.b
                )
            } else defaultColor
        )
    }

    private fun setupTimer(flashDealsDetails: FlashDealsDetails?) {
        // When flashDealsDetails is null, the timer view is left untouched and keeps its previous
        // visibility.
        flashDealsDetails?.apply {
            binding.tvFlashdealsTimer.apply {
                // Copying the stop time into a local lets the null check smart-cast it for the
                // condition and the call below.
                val stopTime = countDownStopTime

                // The countdown shows only when it is flagged visible, has a stop time, and that
                // time is still ahead. A stop time that has already passed hides the timer instead
                // of starting it.
                if (isCountdownVisible && stopTime != null && stopTime.isValidCountDownStopTime()) {
                    visibility = View.VISIBLE
                    // The countdown gets the stop time as Date.time, in epoch milliseconds.
                    startUpdatingTimer(stopTime.time)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun setTimerCallback(timerListener: FlashDealsTimerView.TimerListener?) {
        // Wraps the caller's listener so the timer view becomes INVISIBLE, keeping its space,
        // before onComplete is forwarded.
        binding.tvFlashdealsTimer.setTimerCallback(object : FlashDealsTimerView.TimerListener {
            override fun onComplete() {
                binding.tvFlashdealsTimer.visibility = View.INVISIBLE
                timerListener?.onComplete()
            }
        })
    }

    private fun Date.isValidCountDownStopTime(): Boolean {
        // The comparison is strict, so a stop time equal to DateUtils.now() counts as invalid.
        return time > DateUtils.now()
    }
}
