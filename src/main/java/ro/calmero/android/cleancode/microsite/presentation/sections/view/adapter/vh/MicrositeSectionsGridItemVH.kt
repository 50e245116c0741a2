/*
 * Binds one MicrositeSection into a grid cell and reports taps on the whole cell. The Delegator
 * inflates the new-section layout and accepts only MicrositeSection items. It passes one click
 * function to every holder it creates, so all cells share a single handler.
 */
package ro.calmero.android.cleancode.microsite.presentation.sections.view.adapter.vh

import android.view.View
import android.view.ViewGroup

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.microsite.domain.model.MicrositeSection
import ro.calmero.android.cleancode.microsite.presentation.sections.view.component.MicrositeSectionGridView

/**
 * View Holder (V/VH) for [MicrositeSection].
 */
class MicrositeSectionsGridItemVH(
    view: View,
    private val onClickItemSectionFn: ((MicrositeSection) -> Unit)
) : LiveVH<MicrositeSection>(view) {

    companion object {
        val RES_ID_LAYOUT = R.layout.item_microsite_new_section
    }

    class Delegator(
        private val onClickItemSectionFn: ((MicrositeSection) -> Unit)
    ) : VHDelegator<MicrositeSection>() {

        override fun create(parent: ViewGroup): MicrositeSectionsGridItemVH =
            MicrositeSectionsGridItemVH(
                view = newView(parent, RES_ID_LAYOUT),
                onClickItemSectionFn = onClickItemSectionFn
            )

        override fun matchesViewType(item: Any): Boolean = item is MicrositeSection
    }

    /**
     * Payloads are ignored, so every rebind redraws the whole section.
     */
    override fun bind(data: MicrositeSection, payloads: List<Any>?) {
        // The safe call skips binding when no view with this id is found, but the click listener
        // below is still set.
        itemView.findViewById<MicrositeSectionGridView>(R.id.micrositeSectionGridView)?.bind(data)
        // The listener is replaced on every bind, so a recycled cell reports the section it now
        // shows.
        itemView.setOnClickListener { onClickItemSectionFn.invoke(data) }
    }
}
