/*
 * Shows a flash deals header made of a campaign logo and a countdown timer, both taken from an
 * inflated layout. `bind` hands the image URL to `setLogoView` and the stop time and visibility
 * flag to `setTimerView`. Each of these hides its view when its data is missing or unusable.
 * `setTimerCallback` wraps the caller's listener so the timer hides itself before the caller is
 * told the countdown finished.
 */
package ro.calmero.android.cleancode.recommendations._flashdeals.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.Date
import ro.calmero.android.R
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FlashDealsDetails
import ro.calmero.android.utils.DateUtils

class FlashDealsHeaderView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // Every constructor runs this block, which adds the layout's views into this FrameLayout
        // so the `findViewById` lookups below can find them.
        inflate(context, R.layout.include_flashdeals_header, this)
    }

    fun setTimerCallback(timerListener: FlashDealsTimerView.TimerListener?) {
        (findViewById<View>(R.id.tvFlashdealsTimer) as FlashDealsTimerView).setTimerCallback(object : FlashDealsTimerView.TimerListener {
            override fun onComplete() {
                (this@FlashDealsHeaderView.findViewById<View>(R.id.tvFlashdealsTimer) as FlashDealsTimerView).visibility = View.INVISIBLE
                timerListener?.onComplete()
            }
        })
    }

    fun bind(flashDealsData: FlashDealsDetails) {
        setLogoView(flashDealsData.image?.original)
        setTimerView(flashDealsData.countDownStopTime, flashDealsData.isCountdownVisible)
    }

    private fun setLogoView(campaignLogoUrl: String?) {
        val campaignLogoImageView = findViewById<ImageView>(R.id.iv_flashdeals_logo)!!
        // A null or empty URL hides the logo and skips Glide entirely. Otherwise the load starts
        // and the view is shown at once, before the image arrives.
        campaignLogoImageView.visibility = if (campaignLogoUrl.isNullOrEmpty()) View.GONE else {
            Glide.with(campaignLogoImageView.context)
                .load(campaignLogoUrl)
                .into(campaignLogoImageView)
            View.VISIBLE
        }
    }

    private fun setTimerView(countDownStopTime: Date?, isCountDownVisible: Boolean) {
        val timerView = findViewById<FlashDealsTimerView>(R.id.tvFlashdealsTimer)!!
        // All three conditions must hold. A stop time in the past, or equal to now, hides the
        // timer without starting it.
        timerView.visibility = if (isCountDownVisible && countDownStopTime != null && isValidCountDownStopTime(countDownStopTime)) {
            timerView.startUpdatingTimer(countDownStopTime.time)
            View.VISIBLE
        } else View.GONE
    }

    private fun isValidCountDownStopTime(countDownStopTime: Date): Boolean {
        // The comparison is strict, in epoch milliseconds: a stop time equal to `now()` counts as
        // invalid.
        return countDownStopTime.time > DateUtils.now()
    }
}
