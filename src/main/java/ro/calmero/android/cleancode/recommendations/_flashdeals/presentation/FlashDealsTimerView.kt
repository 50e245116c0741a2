/*
 * Drives the countdown text from a CountDownTimer that ticks once a second. The listener is read
 * only when the time is up, so one set after the start still hears onComplete.
 */
package ro.calmero.android.cleancode.recommendations._flashdeals.presentation

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit
import ro.calmero.android.utils.DateUtils

/**
 * Counts down to a flash deal's stop time as hh:mm:ss, and tells its listener once the time is up.
 */
class FlashDealsTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface TimerListener {
        fun onComplete()
    }

    private var timerListener: TimerListener? = null
    private var timer: CountDownTimer? = null

    fun setTimerCallback(listener: TimerListener?) {
        timerListener = listener
    }

    /**
     * Restarts the count towards [stopTimeMillis]; a time already past completes at once.
     */
    fun startUpdatingTimer(stopTimeMillis: Long) {
        // Drops any earlier countdown, so two timers never write the text or complete twice.
        timer?.cancel()
        val left = stopTimeMillis - DateUtils.now()
        if (left <= 0) {
            text = format(0)
            timerListener?.onComplete()
            return
        }
        // Shows the time at once rather than waiting for the first tick.
        text = format(left)
        timer = object : CountDownTimer(left, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                text = format(millisUntilFinished)
            }

            override fun onFinish() {
                text = format(0)
                timerListener?.onComplete()
            }
        }.start()
    }

    /**
     * Stops ticks and a late onComplete once the view leaves the window. Nothing restarts the
     * count on reattach unless startUpdatingTimer is called again.
     */
    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun format(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        // Hours do not wrap at 24 and partial seconds are dropped. For example, 90061000 ms is
        // 90061 s, giving 25:01:01, and 1999 ms shows 00:00:01.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
