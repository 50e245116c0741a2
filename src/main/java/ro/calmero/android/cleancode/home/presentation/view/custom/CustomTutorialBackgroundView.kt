package ro.calmero.android.cleancode.home.presentation.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.toPx

/**
 * A view used as the highlighted background for a tutorial.
 * This view draws a semi-transparent background over its whole area and clears a circular hole to emphasize the target icon.
 */
class CustomTutorialBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    /**
     * The center starts at the top-left corner until setCircle is called. It is used as-is in this
     * view's own canvas coordinates.
     */
    private var circleCenterX: Float = 0f
    private var circleCenterY: Float = 0f
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.black_transparency_50)
    }
    private var fullTransparentCircleRadius: Float = toPx(32).toFloat()
    private val transparentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR ignores the paint color, so everything under this circle becomes fully
        // transparent, including the rect and ring drawn before it.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val transparentPaint25Percent: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.black_transparency_25)
    }

    init {
        // CLEAR needs the view's own layer; drawn straight into the window it punches a black hole.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * There is no invalidate here, so a new center shows only on the next draw.
     */
    fun setCircle(centerX: Float, centerY: Float) {
        circleCenterX = centerX
        circleCenterY = centerY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw the semi-transparent background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
        // Order matters: dim rect first, then a lighter ring 40 raw pixels wider than the hole,
        // and the hole is cleared last. Drawn in another order, the ring would cover the hole.
        canvas.drawCircle(
            circleCenterX,
            circleCenterY,
            fullTransparentCircleRadius + 40,
            transparentPaint25Percent
        ) // 25% transparent circle
        // Clear the circular area in the center
        canvas.drawCircle(circleCenterX, circleCenterY, fullTransparentCircleRadius, transparentPaint)
    }
}
