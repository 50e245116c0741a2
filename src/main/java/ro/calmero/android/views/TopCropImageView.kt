/*
 * Scales the drawable by one factor so it covers the padded area, pins its top edge and centres it
 * horizontally, through an image matrix that the MATRIX scale type makes the view use. A new frame
 * or a new drawable recomputes the matrix, since either one changes the sizes the scale comes
 * from.
 */
package ro.calmero.android.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * Scales the image to cover the view and keeps its top edge, so any overflow is cut at the bottom
 * (and evenly at the sides).
 */
class TopCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        applyTopCrop()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyTopCrop()
    }

    private fun applyTopCrop() {
        val image = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        // A drawable with no intrinsic size, or a view not yet laid out, keeps the previous
        // matrix.
        if (image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return
        // The larger ratio covers both axes: a 400x100 image in a 300x300 area gives max(0.75, 3)
        // = 3, so it is 1200x300, shifted by (300 - 1200) / 2 = -450 to cut 450 px at each side.
        val scale = max(viewWidth / image.intrinsicWidth, viewHeight / image.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((viewWidth - image.intrinsicWidth * scale) / 2f, 0f)
        }
    }
}
