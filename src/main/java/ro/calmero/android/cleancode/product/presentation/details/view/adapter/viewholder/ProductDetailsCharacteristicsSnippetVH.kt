/*
 * Binds a product characteristics snippet row by casting the item view to
 * ViewProductCharacteristics, so the row layout must inflate that view as its root. The listener
 * is attached once in init, and each bind only passes the item's data to the view.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemCharacteristicsSnippet
import ro.calmero.android.cleancode.product.presentation.details.view.components.ViewProductCharacteristics

class ProductDetailsCharacteristicsSnippetVH(
	view: View,
	onCharacteristicsListener: ViewProductCharacteristics.OnCharacteristicsListener
) : RecyclerView.ViewHolder(view) {

	private val characteristicsView get() = (itemView as ViewProductCharacteristics)

	init {
		characteristicsView.characteristicsListener = onCharacteristicsListener
	}

	fun bind(item: ProductDetailsItemCharacteristicsSnippet) {
		characteristicsView.bind(item.data)
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_characteristics_snippet
	}
}
