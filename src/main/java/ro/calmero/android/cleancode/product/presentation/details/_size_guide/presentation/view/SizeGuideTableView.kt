/*
 * Renders a SizeGuideTable as a titled table. bind sets the title, then appends one TableRow for
 * the header and one for each body row, and createTableRow fills each row with
 * SizeGuideTableCellView cells.
 */
package ro.calmero.android.cleancode.product.presentation.details._size_guide.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableRow
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.presentation.details._size_guide.domain.SizeGuideTable
import ro.calmero.android.databinding.ViewSizeGuideTableBinding

class SizeGuideTableView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    private val binding = ViewSizeGuideTableBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun bind(table: SizeGuideTable) {
        binding.tvTitle.text = table.title
        // The header row is added first and gets no background.
        binding.tlSizeGuide.addView(createTableRow(table.tHead))
        // every other body row gets a gray background
        table.body.forEachIndexed { i, row -> binding.tlSizeGuide.addView(createTableRow(row, if (i % 2 == 0) R.drawable.rounded_gray_rectangle_8dp else null)) }
    }

    /**
     * Adds one cell per string, in list order, so an empty list gives an empty row. A background
     * is set only when one is passed: with four body rows, indices 0 and 2 get the gray drawable
     * and 1 and 3 stay plain.
     */
    private fun createTableRow(rowItems: List<String>, @DrawableRes background: Int? = null): TableRow {
        val row = TableRow(binding.root.context)
        if (background != null) {
            row.setBackgroundResource(background)
        }
        rowItems.forEach {
            val cell = SizeGuideTableCellView(binding.root.context)
            cell.bind(it)
            row.addView(cell)
        }
        return row
    }
}
