/*
 * Lists the password rules in a RecyclerView, one PasswordRuleVH row per rule, and replaces the
 * whole list on each setData call.
 */
package ro.calmero.android.cleancode.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.user.data.model.response.ValidationRule

class PasswordValidationRulesAdapter : RecyclerView.Adapter<PasswordRuleVH>() {

    private var validationRules: List<ValidationRule> = listOf()

    fun setData(validationRules: List<ValidationRule>?) {
        // A null list is treated as empty, so getItemCount returns 0 and no rows show.
        // notifyDataSetChanged then rebinds every visible row.
        this.validationRules = validationRules ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PasswordRuleVH {
        return PasswordRuleVH(
            LayoutInflater.from(parent.context)
                .inflate(PasswordRuleVH.RES_ID, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return validationRules.size
    }

    override fun onBindViewHolder(holder: PasswordRuleVH, position: Int) {
        holder.bind(validationRules[position])
    }
}
