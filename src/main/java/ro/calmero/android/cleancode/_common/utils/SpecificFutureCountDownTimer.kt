package ro.calmero.android.cleancode._common.utils

import android.os.CountDownTimer
import java.util.Date

/// Using a [CountDownTimer] internally, this timer lets you set the timer to a specific
/// date and time in the future. When the timer finishes counting down, [onFinish] will be called,
/// the same way as in [CountDownTimer].
abstract class SpecificFutureCountDownTimer(
        private val futureDateTime: Date,
        private val countDownIntervalInMillis: Long
) {

    private var timerDelegate: CountDownTimer? = null

    /// Start the timer, calling [onTick] every [countDownIntervalInMillis].
    fun startTimer(): SpecificFutureCountDownTimer {
        // Cancelling first keeps only one delegate running after a restart.
        cancelTimer()

        // The remaining time is computed at each start. For example, a date 60 s ahead with a 1000
        // ms interval ticks about once a second.
        val futureDelta = getFutureDateTimeSinceNow()
        timerDelegate = object : CountDownTimer(futureDelta, countDownIntervalInMillis) {
            override fun onTick(millisUntilFinished: Long) {
                this@SpecificFutureCountDownTimer.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@SpecificFutureCountDownTimer.onFinish()
            }
        }.start()
        return this
    }

    /// Cancel the timer.
    fun cancelTimer() {
        this.timerDelegate?.cancel()
    }

    /**
     * A past date gives a non-positive delta, and CountDownTimer then calls onFinish immediately.
     */
    private fun getFutureDateTimeSinceNow(): Long {
        return this.futureDateTime.time - now()
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }

    abstract fun onTick(millisUntilFinished : Long)
    abstract fun onFinish()
}
