/*
 * Paints one segment of a password strength bar per row. Rows whose position is below the score
 * get a color from a shared TypedArray, and the rest get the plain widget background.
 */
package ro.calmero.android.cleancode.user

import android.content.res.TypedArray
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.databinding.ItemPasswordValidationRuleColorBinding

class PasswordRuleColorVH(val view: View, val colors: TypedArray) :
    RecyclerView.ViewHolder(view) {

    private val binding = ItemPasswordValidationRuleColorBinding.bind(view)

    companion object {
        val RES_ID = R.layout.item_password_validation_rule_color
    }

    fun bind(score: Int, totalRules: Int) {
        // Example: with score 2, positions 0 and 1 take array entries 0 and 1, and position 2
        // onward falls to the background. The last array entry is the default passed to getColor.
        if (adapterPosition < score) {
            val color = colors.getColor(adapterPosition, colors.getColor(colors.length() - 1, 0))
            binding.ivRuleProgressColor.setBackgroundColor(color)
        } else {
            binding.ivRuleProgressColor.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.widget_background
                )
            )
        }
    }
}
