/*
 * Drives the colored strength bar, with one segment per rule; the score decides how many leading
 * segments take a color.
 */
package ro.calmero.android.cleancode.user

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.user.data.model.response.ValidationRule

class PasswordValidationRulesColorsAdapter(val colors: TypedArray) :
    RecyclerView.Adapter<PasswordRuleColorVH>() {

    /**
     * Stays 1 until setData runs, but the list is empty until then, so no segment shows.
     */
    private var score = 1
    var validationRules: List<ValidationRule> = listOf()

    fun setData(score: Int, validationRules: List<ValidationRule>?) {
        this.validationRules = validationRules ?: emptyList()
        this.score = score
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordRuleColorVH {
        return PasswordRuleColorVH(
            LayoutInflater.from(parent.context)
                .inflate(PasswordRuleColorVH.RES_ID, parent, false), colors
        )
    }

    override fun getItemCount(): Int {
        return validationRules.size
    }

    override fun onBindViewHolder(holder: PasswordRuleColorVH, position: Int) {
        // Every row gets the same score, and the holder compares it with its own position to pick
        // its color.
        holder.bind(score, validationRules.size)
    }
}
