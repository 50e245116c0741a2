package ro.calmero.android.cleancode.recommendations_v2.presentation.view.content.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.toVisibility
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.utils.PriceUiBuilder
import ro.calmero.android.utils.getCurrencyDisplayName

/**
 * The product cards of a horizontal recommendation row. A card that is bound reports itself
 * visible; its picture or name opens the product, its heart and add-to-cart button call back.
 */
class ViewRecommendationsListAdapter(
    private val onFavoriteClick: (Boolean, ProductRecommendationItem, Int) -> Unit,
    private val onProductClick: (ProductRecommendationItem, Int, Recommendations?) -> Unit,
    private val onProductVisible: (ProductRecommendationItem?, Recommendations?) -> Unit,
    private val onAddToCartClick: (ProductRecommendationItem) -> Unit
) : RecyclerView.Adapter<ViewRecommendationsListAdapter.ProductVH>() {

    var data: List<ProductRecommendationItem> = emptyList()
        private set
    private var recommendations: Recommendations? = null

    fun updateData(items: List<ProductRecommendationItem>, rec: Recommendations?) {
        data = items
        recommendations = rec
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH =
        ProductVH(LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation_product, parent, false))

    override fun onBindViewHolder(holder: ProductVH, position: Int) {
        val item = data[position]
        holder.bind(item, recommendations)
        onProductVisible(item, recommendations)
    }

    inner class ProductVH(view: View) : RecyclerView.ViewHolder(view) {
        private val ivProduct = view.findViewById<ImageView>(R.id.ivProduct)!!
        private val tvName = view.findViewById<TextView>(R.id.tvProductName)!!
        private val tvPrice = view.findViewById<TextView>(R.id.tvProductPrice)!!
        private val cbFavorite = view.findViewById<CheckBox>(R.id.cbFavorite)!!
        private val btnAddToCart = view.findViewById<View>(R.id.btnRecommendationAddToCart)!!

        fun bind(item: ProductRecommendationItem, rec: Recommendations?) {
            val product = item.product
            ivProduct.setImageAndVisibility(product.image?.original, View.INVISIBLE)
            tvName.text = product.name
            tvPrice.text = product.offer.price?.let { PriceUiBuilder.Builder(it.current).withCurrency(it.currency.getCurrencyDisplayName()).build() }
            itemView.setOnClickListener { onProductClick(item, item.index, rec) }
            cbFavorite.setOnCheckedChangeListener(null)
            cbFavorite.isChecked = item.isFavorite
            cbFavorite.setOnCheckedChangeListener { _, checked ->
                item.isFavorite = checked
                onFavoriteClick(checked, item, item.index)
            }
            btnAddToCart.visibility = item.shouldDisplayAddToCart.toVisibility()
            btnAddToCart.setOnClickListener { onAddToCartClick(item) }
        }
    }
}
