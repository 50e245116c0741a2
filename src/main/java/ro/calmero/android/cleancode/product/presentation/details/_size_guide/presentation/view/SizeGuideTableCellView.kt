/*
 * Holds a single table cell that inflates its layout into itself on construction and shows
 * whatever string bind receives. SizeGuideTableView uses it for every header and body cell.
 */
package ro.calmero.android.cleancode.product.presentation.details._size_guide.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ro.calmero.android.databinding.ViewSizeGuideCellBinding

class SizeGuideTableCellView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx, attrs, defStyleAttr) {

    private val binding = ViewSizeGuideCellBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun bind(content: String) {
        binding.tvCell.text = content
    }
}
