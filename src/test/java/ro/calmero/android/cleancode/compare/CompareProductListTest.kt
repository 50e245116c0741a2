/*
 * Tests the CompareProductList object directly, with no Robolectric runner. The object keeps its
 * state between calls, so resetData runs before each test. Each product is built with only a part
 * number key and a category id.
 */
package ro.calmero.android.cleancode.compare

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ro.calmero.android.cleancode.compare.data.CompareProductList
import ro.calmero.android.cleancode.compare.data.model.CompareItemAdd
import ro.calmero.android.cleancode.compare.util.CompareEvent.Event
import ro.calmero.android.holders.Category
import ro.calmero.android.holders.Product

/** The compare list's rules: one category, each product once, a bounded list with an add cell while there is room. */
class CompareProductListTest {

    private fun product(pnk: String, categoryId: Int) = Product(partNumberKey = pnk, category = Category().apply { id = categoryId })

    @Before
    fun empty() = CompareProductList.resetData()

    @Test
    fun productsOfOneCategoryAreAddedOnceUpToTheLimit() {
        // Fills the list with MAX_ITEMS products of category 1, each reported as Added.
        val added = (1..CompareProductList.MAX_ITEMS).map { CompareProductList.addProductWithResult(product("PHONE$it", 1)).destination }
        assertEquals(List(CompareProductList.MAX_ITEMS) { Event.Added }, added)
        // Once the list is full, a duplicate still reports Exist and another category still
        // reports DifferentCategory. Only a new product of the same category gets MaxItems.
        assertEquals(Event.Exist, CompareProductList.addProductWithResult(product("PHONE1", 1)).destination)
        assertEquals(Event.DifferentCategory, CompareProductList.addProductWithResult(product("LAPTOP1", 2)).destination)
        assertEquals(Event.MaxItems, CompareProductList.addProductWithResult(product("PHONE9", 1)).destination)
        // A full list holds exactly MAX_ITEMS items and no add cell.
        assertEquals(CompareProductList.MAX_ITEMS, CompareProductList.getSelectedProducts().list.size)
        assertFalse(CompareProductList.getSelectedProducts().list.any { it is CompareItemAdd })
    }

    @Test
    fun theBarOffersTheAddCellUntilFullAndComparesFromTwo() {
        // One product is not enough to compare; the second one below makes the bar comparable.
        CompareProductList.clearAndAddNew(product("PHONE1", 1))
        assertFalse(CompareProductList.getSelectedProducts().availableToCompare)
        CompareProductList.addProductWithResult(product("PHONE2", 1))

        val bar = CompareProductList.getSelectedProducts()
        assertTrue(bar.availableToCompare)
        // listPnk keeps the order in which products were added, and the add cell comes last while
        // the list has room.
        assertEquals(listOf("PHONE1", "PHONE2"), bar.listPnk)
        assertTrue(bar.list.last() is CompareItemAdd)

        // deletePos returns the removed product's index, 0 here, and -1 once the product is no
        // longer in the list.
        assertEquals(0, CompareProductList.deletePos(product("PHONE1", 1)))
        assertEquals(-1, CompareProductList.deletePos(product("PHONE1", 1)))
        assertEquals(listOf("PHONE2"), CompareProductList.getSelectedProducts().listPnk)
    }
}
