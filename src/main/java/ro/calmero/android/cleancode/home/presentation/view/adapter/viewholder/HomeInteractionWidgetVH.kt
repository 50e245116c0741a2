/*
 * Draws one home interaction widget from its model: description and button text, close icon
 * visibility and icon image. A tap anywhere on the row reports the widget's type.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import androidx.core.view.isVisible

import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidget
import ro.calmero.android.cleancode.home.domain.model.HomeInteractionWidgetType
import ro.calmero.android.databinding.ItemHomeInteractionWidgetBinding

class HomeInteractionWidgetVH(
    private val binding: ItemHomeInteractionWidgetBinding,
    private val onItemClickFn: (HomeInteractionWidgetType) -> Unit
) : LiveVH<HomeInteractionWidget>(binding.root) {

    override fun bind(data: HomeInteractionWidget, payloads: List<Any>?) = with(binding) {
        tvDescription.setTextAndVisibility(data.description)
        tvButton.setTextAndVisibility(data.buttonText)
        // The close icon is only shown or hidden here; it gets no click listener of its own in
        // this holder.
        ivClose.isVisible = data.isCancelable
        ivIcon.setImageResource(data.iconResId)
        // The listener is replaced on each bind, so a recycled row reports the type of the item it
        // currently shows.
        itemView.setOnClickListener { onItemClickFn(data.type) }
    }
}
