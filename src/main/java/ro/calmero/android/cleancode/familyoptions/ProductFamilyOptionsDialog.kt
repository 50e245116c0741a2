package ro.calmero.android.cleancode.familyoptions

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyDialogItem
import ro.calmero.android.cleancode.familyoptions.domain.model.ProductFamilyOptionsItem
import ro.calmero.android.holders.Offer
import ro.calmero.android.holders.Product

/**
 * The family picker: the products of a family for the characteristic still to be chosen, by name; the chosen one is
 * handed to [onActionSubmittedFn] for the cart or the favourites, as the item's flow says.
 */
class ProductFamilyOptionsDialog : DialogFragment() {

    var onActionSubmittedFn: ((ProductFamilyOptionsDialogResult) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val item = requireArguments().getSerializable(ARG_ITEM) as ProductFamilyDialogItem
        val options = item.productOptionList.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(item.title)
            .setItems(options.map { it.product.name ?: it.product.part_number.orEmpty() }.toTypedArray()) { _, which ->
                onActionSubmittedFn?.invoke(ProductFamilyOptionsDialogResult(options[which]))
            }
            .create()
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, TAG)

    companion object {
        private const val TAG = "ProductFamilyOptionsDialog"
        private const val ARG_ITEM = "item"

        fun newInstance(item: ProductFamilyDialogItem) = ProductFamilyOptionsDialog().apply {
            arguments = Bundle().apply { putSerializable(ARG_ITEM, item) }
        }
    }
}

/**
 * The chosen family product, as the product its part number names (its offer too, which the cart is asked for), and
 * whether it is a favourite already.
 */
data class ProductFamilyOptionsDialogResult(val option: ProductFamilyOptionsItem) {
    val liteProduct: Product
        get() = option.product.part_number.orEmpty().let {
            Product(partNumberKey = it, name = option.product.name.orEmpty(), offer = Offer(partNumberKey = it))
        }
    val isFavorite: Boolean
        get() = option.isFavorite
}
