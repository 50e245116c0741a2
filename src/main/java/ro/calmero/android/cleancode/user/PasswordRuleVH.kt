/*
 * Shows one password rule as text plus an icon. The row is green with the check icon when the rule
 * is met, and in the primary text color with the uncheck icon when it is not.
 */
package ro.calmero.android.cleancode.user

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.user.data.model.response.ValidationRule
import ro.calmero.android.databinding.ItemPasswordValidationRuleBinding

class PasswordRuleVH(val view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        val RES_ID = R.layout.item_password_validation_rule
    }

    private val binding = ItemPasswordValidationRuleBinding.bind(view)

    fun bind(item: ValidationRule) {
        // A null name becomes an empty string, so the previous row's text is always replaced.
        binding.tvValidationRuleText.text = item.name ?: ""
        // Each branch sets both the text color and the icon. RecyclerView reuses holders, so a row
        // bound earlier would otherwise keep the other state's look.
        if (item.valid) {
            binding.tvValidationRuleText.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.misc_green
                )
            )
            binding.ivRule.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_password_validation_check
                )
            )
        } else {
            binding.tvValidationRuleText.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.primary_text
                )
            )
            binding.ivRule.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_password_validation_uncheck
                )
            )
        }
    }
}
