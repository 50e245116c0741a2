/*
 * Shows the microsite terms-and-conditions entry as one text row that passes its item to a click
 * function. It extends RecyclerView.ViewHolder directly and has no Delegator, so the caller
 * creates it and calls bind.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeTermsAndConditions

class MicrositeSectionsTermsAndConditionsVH(
    view: View,
    private val onClickItemTermsFn: ((MicrositeTermsAndConditions) -> Unit)
) : RecyclerView.ViewHolder(view) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_microsite_sections_terms_and_conditions
    }

    /**
     * The root item view is cast to TextView, so the layout's root must be a TextView.
     */
    fun bind(item: MicrositeTermsAndConditions) = with(itemView as TextView) {
        // Falls back to the default terms text when the label is empty
        text = if ((item.label.length > 0).normalize()) {
            item.label
        } else {
            context.resources.getText(R.string.bf_read_terms)
        }

        // The listener is set on each bind, so a click reports the item currently shown.
        setOnClickListener { onClickItemTermsFn.invoke(item) }
    }
}
