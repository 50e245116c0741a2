/*
 * Shows a product family characteristic as a titled horizontal list. init sets the horizontal
 * LinearLayoutManager and 16-unit spacing once per holder. bind writes the title, feeds the
 * characteristic to a reused AdapterFamilyCharacteristic and scrolls to the first selected
 * product.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.capitalize
import ro.calmero.android.cleancode._common.extensions.toPx
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemFamilyCharacteristic
import ro.calmero.android.cleancode.product.presentation.details.view.adapter._family.AdapterFamilyCharacteristic
import ro.calmero.android.databinding.ItemProductDetailsFamilyCharacteristicBinding
import ro.calmero.android.holders.LegalUnit
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct
import ro.calmero.android.utils.itemdecoration.HorizontalSpacesItemDecoration

internal class ProductDetailsFamilyCharacteristicVH(
	view: View,
	private val onClickFamilyCharacteristicFn: (CharacteristicProduct) -> Unit
) : RecyclerView.ViewHolder(view) {

	private val binding = ItemProductDetailsFamilyCharacteristicBinding.bind(view)
	private val labelChoose: String = view.context.resources.getString(R.string.label_choose)
	/**
	 * The adapter is created on the first bind and kept for the holder's lifetime. The fashion,
	 * new-design and legal-unit flags from that first bind therefore stay in effect for later
	 * binds.
	 */
	private var familyAdapter: AdapterFamilyCharacteristic? = null

	init {
		binding.rvItems.apply {
			layoutManager = LinearLayoutManager(
				this@apply.context, RecyclerView.HORIZONTAL, false
			)
			addItemDecoration(HorizontalSpacesItemDecoration(16.toPx(), false, false, false))
		}
	}

	fun bind(item: ProductDetailsItemFamilyCharacteristic) {
		val characteristic = item.data

		bindTitle(item)

		initAndGetAdapter(
			item.isFashionProduct,
			item.isNewDesignEnabled,
			item.legalUnit
		).setData(characteristic)

		val products = characteristic.products.orEmpty()
		// indexOfFirst returns -1 when no product is selected or the list is null, and the check
		// below then leaves the scroll position unchanged.
		val indexSelected = products.indexOfFirst { it.isSelected }

		if (indexSelected >= 0) {
			binding.rvItems.scrollToPosition(indexSelected)
		}
	}

	private fun initAndGetAdapter(
		isFashionProduct: Boolean,
		isNewDesignEnabled: Boolean,
		legalUnit: LegalUnit
	) = familyAdapter ?: AdapterFamilyCharacteristic(
		onClickFamilyCharacteristicFn, isFashionProduct, isNewDesignEnabled, legalUnit
	).also { familyAdapter = it }.also {
		binding.rvItems.adapter = it
	}

	private fun bindTitle(item: ProductDetailsItemFamilyCharacteristic) {
		val title = item.data.name.orEmpty().lowercase(Locale.getDefault()).capitalize(Locale.getDefault())
		// Fashion items show the name followed by the selected product's label, which is empty if
		// nothing is selected. Other items put the label_choose string before the name.
		binding.tvTitle.text = if (item.isFashionProduct) {
			"$title: ${item.data.products?.find { it.isSelected }?.label.orEmpty()}"
		} else {
			val prefixChoose = labelChoose
			"$prefixChoose $title"
		}
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_family_characteristic
	}
}
