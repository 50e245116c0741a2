/*
 * A card that shows the password score text, the rule list and the strength bar. bindRules feeds
 * the same validations list to both adapters, so the bar has one segment per rule. The score
 * decides how many of those segments are colored.
 */
package ro.calmero.android.cleancode.user

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import ro.calmero.android.R
import ro.calmero.android.cleancode.user.data.model.response.ValidationPasswordData
import ro.calmero.android.databinding.TooltipPasswordBinding

class PasswordValidationTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Property initializers and the init block run in textual order, so colors and binding exist
     * before init builds the adapters that use them.
     */
    private val colors: TypedArray = resources.obtainTypedArray(R.array.password_validation_colors)
    private val binding: TooltipPasswordBinding =
        TooltipPasswordBinding.inflate(LayoutInflater.from(context), this, true)
    private var passwordRulesAdapter: PasswordValidationRulesAdapter
    private var colorsAdapter: PasswordValidationRulesColorsAdapter

    init {
        setCardBackgroundColor(context.getColor(R.color.card_primary_background))
        passwordRulesAdapter = PasswordValidationRulesAdapter()
        binding.rvPasswordValidationRules.adapter = passwordRulesAdapter
        colorsAdapter = PasswordValidationRulesColorsAdapter(colors)
        binding.rvPasswordValidationRulesColors.adapter = colorsAdapter
    }

    fun bindRules(validationData: ValidationPasswordData) {
        binding.tvScoreText.text = validationData.scoreText
        passwordRulesAdapter.setData(validationData.validations)
        // A missing score becomes 0, which leaves every bar segment in the background color.
        colorsAdapter.setData(validationData.score ?: 0, validationData.validations)
    }
}
