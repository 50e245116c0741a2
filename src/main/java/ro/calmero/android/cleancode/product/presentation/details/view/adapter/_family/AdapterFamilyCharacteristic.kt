package ro.calmero.android.cleancode.product.presentation.details.view.adapter._family

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.holders.LegalUnit
import ro.calmero.android.holders.product.characteristic.Characteristic
import ro.calmero.android.holders.product.characteristic.CharacteristicProduct

/**
 * The values of one family characteristic, one chip a product of the family: the product shown is marked, a click on
 * another one goes to the callback.
 */
class AdapterFamilyCharacteristic(
    private val onClickFn: (CharacteristicProduct) -> Unit,
    private val isFashionProduct: Boolean,
    private val isNewDesignEnabled: Boolean,
    private val legalUnit: LegalUnit
) : RecyclerView.Adapter<AdapterFamilyCharacteristic.ValueVH>() {

    private var products: List<CharacteristicProduct> = emptyList()

    fun setData(characteristic: Characteristic) {
        products = characteristic.products.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ValueVH(LayoutInflater.from(parent.context).inflate(R.layout.item_family_characteristic_value, parent, false) as TextView)

    override fun onBindViewHolder(holder: ValueVH, position: Int) {
        val product = products[position]
        with(holder.view) {
            text = product.label ?: product.name
            isSelected = product.isSelected
            setTypeface(null, if (product.isSelected) Typeface.BOLD else Typeface.NORMAL)
            // the product shown is already the one of this value
            setOnClickListener { if (!product.isSelected) onClickFn(product) }
        }
    }

    class ValueVH(val view: TextView) : RecyclerView.ViewHolder(view)
}
