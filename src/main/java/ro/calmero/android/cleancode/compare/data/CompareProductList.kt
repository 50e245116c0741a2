package ro.calmero.android.cleancode.compare.data

import ro.calmero.android.cleancode.compare.data.model.CompareItemAdd
import ro.calmero.android.cleancode.compare.presentation.model.CompareListingProduct
import ro.calmero.android.cleancode.compare.util.CompareEvent
import ro.calmero.android.holders.Product

/**
 * The products picked for comparison while the app runs: at most [MAX_ITEMS], all of one category, each once (by
 * part number key).
 */
object CompareProductList {

    const val MAX_ITEMS = 4

    val compareList: MutableList<Product> = mutableListOf()

    interface AddProdListener {
        fun prodExisting(prod: Product)
        fun prodDifferentCategory(productExisting: Product, newProd: Product)
        fun successfullyAdded(prod: Product)
        fun maxItem()
    }

    /** Adds the product when it fits and tells which rule decided. */
    @Synchronized
    fun addProductWithResult(product: Product): CompareEvent {
        val first = compareList.firstOrNull()
        return CompareEvent(
            when {
                containsProduct(product) -> CompareEvent.Event.Exist
                first != null && first.category?.id != product.category?.id -> CompareEvent.Event.DifferentCategory
                compareList.size >= MAX_ITEMS -> CompareEvent.Event.MaxItems
                else -> CompareEvent.Event.Added.also { compareList.add(product) }
            }
        )
    }

    fun addProd(product: Product, listener: AddProdListener) {
        val first = compareList.firstOrNull()
        when (addProductWithResult(product).destination) {
            CompareEvent.Event.Added -> listener.successfullyAdded(product)
            CompareEvent.Event.Exist -> listener.prodExisting(product)
            CompareEvent.Event.MaxItems -> listener.maxItem()
            CompareEvent.Event.DifferentCategory -> listener.prodDifferentCategory(first!!, product)
        }
    }

    /** Removes the product; its index before removal, or -1 when it was not in the list. */
    @Synchronized
    fun deletePos(product: Product): Int =
        compareList.indexOfFirst { it.partNumberKey == product.partNumberKey }.also { if (it != -1) compareList.removeAt(it) }

    fun containsProduct(product: Product): Boolean = compareList.any { it.partNumberKey == product.partNumberKey }

    @Synchronized
    fun resetData() = compareList.clear()

    @Synchronized
    fun clearAndAddNew(product: Product) {
        compareList.clear()
        compareList.add(product)
    }

    /** The compare bar: the picked products, then the cell that adds one while there is room; two make a comparison. */
    @Synchronized
    fun getSelectedProducts(): CompareListingProduct = CompareListingProduct(
        list = compareList + listOfNotNull(CompareItemAdd().takeIf { compareList.size < MAX_ITEMS }),
        listPnk = compareList.map { it.partNumberKey },
        availableToCompare = compareList.size > 1
    )
}
