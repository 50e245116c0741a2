/*
 * Runs a search through the product repository against the class's shop server rule and maps each
 * answer with the listing mapper, as the listing screen does. The page helper merges the request
 * params' map with paging keys, unwraps the success result and then passes the mapped data back
 * into the same params. Each later sort or filter change in the first test therefore works on
 * params that have seen the previous answer. The second test calls the mapper's filter and menu
 * extension functions directly, with no request.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideProductRepository
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingData
import ro.calmero.android.cleancode.product.presentation.listing_v2.mapper.ProductListingResponseMapper
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.core.network.ApiResult
import ro.calmero.android.holders.Filter
import ro.calmero.android.holders.FilterItem
import ro.calmero.android.holders.Menu
import ro.calmero.android.holders.RuptureItem
import ro.calmero.android.holders.SortOption
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances

/**
 * A search listing as the listing screen asks for it: the query's products through the product repository and the
 * listing mapper, then sorted, narrowed by a vendor the answer offers, and paged; and the mapper's own rules.
 */
@RunWith(RobolectricTestRunner::class)
class ProductListingSearchTest {

    /**
     * Created on first access and then shared by every call within one test; both tests reach the
     * mapper only through this property.
     */
    private val mapper by lazy {
        ProductListingResponseMapper(ProductListingConfig.create(Injection.provideRemoteConfigAdapter(), 1080, ProductListingConfig.Destination.Listing))
    }

    /**
     * Fetches one page. The params' own map is extended with page[offset] and page[limit], which
     * default to 0 and 24, so offset 1 with limit 1 asks for the second item alone. A failed
     * result makes the cast throw and a null mapping makes the !! throw, and either fails the test
     * at once.
     */
    private fun page(params: ProductListingRequestParams, offset: Int = 0, limit: Int = 24): ProductListingData {
        // runBlocking lets the repository call finish before the answer is unwrapped below.
        val answer = runBlocking {
            provideProductRepository().searchForProducts(
                mapOf("Referer" to ""), params.asMap() + mapOf("page[offset]" to "$offset", "page[limit]" to "$limit"), null, null
            )
        }
        // The payload sits two levels down: the Success wrapper's data, then that response's own
        // data field, which is what fromEntity takes. update(it, false) runs before the page is
        // returned, so the next updateSort or updateFilter call starts from this answer.
        return mapper.fromEntity((answer as ApiResult.Success).data.data)!!.also { params.update(it, false) }
    }

    @Test
    fun aSearchListsItsProductsSortedNarrowedAndPaged() {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        // Args that carry only a query; the page type asserted at the end comes from this search.
        val params = ProductListingRequestParams.create(ProductListingArgs(query = "telefon"))
        assertEquals(listOf("PHONE1", "PHONE2", "PHONE3"), page(params).items.map { it.original.partNumberKey })

        // An ascending price sort makes the next page list the current offer prices 749.5, 899.0
        // and 1999.99, in that order.
        params.updateSort(SortOption(name = "price", direction = "asc"))
        val sorted = page(params)
        assertEquals(listOf(749.5, 899.0, 1999.99), sorted.items.map { it.original.offer.price!!.current })

        // a vendor the answer offers, chosen as the filters screen does
        val vendors = sorted.filters!!.first { it.id == "vendor" }
        // The vendor is marked on the filter object taken from the sorted answer, and that whole
        // filter is then handed to updateFilter. With it, the next page lists only the two phones
        // that vendor offers.
        vendors.items!!.first { it.name == "Shop Direct" }.isSelected = true
        params.updateFilter(vendors)
        assertEquals(listOf("PHONE3", "PHONE1"), page(params).items.map { it.original.partNumberKey })

        // the choice stays while the pages go on, and the second page holds the rest
        val first = page(params, limit = 1)
        // Even with limit 1, itemsCount reports 2, the total of the narrowed search, so the vendor
        // choice survived the change of page size.
        assertEquals(2, first.getPagination()?.itemsCount)
        // Offset 1 with limit 1 returns the second of those two phones.
        assertEquals(listOf("PHONE1"), page(params, offset = 1, limit = 1).items.map { it.original.partNumberKey })
        assertEquals("search", params.filterCondition?.pageType)
    }

    @Test
    fun theMapperKeepsFilterValuesThatCountAndFlattensTheDepartments() {
        // Builds a filter value with an id, a product count and an optional type.
        fun value(id: String, count: Int, type: String? = null) = FilterItem().apply { this.id = id; this.count = count; this.type = type }
        // Of brand's values, nova (count 3) is kept, while none (count 0) and typed (count 2 but
        // type custom) are both dropped, as asserted below.
        val brand = Filter().apply { id = "brand"; items = listOf(value("nova", 3), value("none", 0), value("typed", 2, "custom")) }
        // Its only value has count 0 yet is kept. This filter has type price, and
        // valuesAreComputed is set on the Filter itself: inside also, the name still resolves to
        // the apply receiver.
        val price = Filter().apply { id = "price"; type = "price"; items = listOf(value("100-200", 0, "custom")).also { valuesAreComputed = true } }
        // Color's only value has count 0, so no value is left and the whole filter is dropped.
        val empty = Filter().apply { id = "color"; items = listOf(value("red", 0)) }
        // filterValid and postProcessed are member extensions of the mapper, so they are reachable
        // only inside with(mapper).
        val kept = with(mapper) { listOf(brand, price, empty).filterValid() }!!
        assertEquals(listOf("brand", "price"), kept.map { it.id })
        assertEquals(listOf("nova"), kept[0].items!!.map { it.id })
        assertEquals(listOf("100-200"), kept[1].items!!.map { it.id })

        // Builds a department node with a name and its children.
        fun rupture(name: String, vararg children: RuptureItem) = RuptureItem().apply { this.name = name; items = children.toList() }
        // Phones holds Mobile (which holds Android) and Cases; Empty has no children.
        val menu = Menu().apply {
            items = listOf(rupture("Phones", rupture("Mobile", rupture("Android")), rupture("Cases")), rupture("Empty"))
        }
        // The result's top level is the children of the top departments: Mobile and Cases from
        // Phones, and nothing from Empty.
        val flat = with(mapper) { menu.postProcessed() }
        assertEquals(listOf("Mobile", "Cases"), flat.items.map { it.name })
        // Mobile's items read Android and then Mobile, so a department that has subitems is listed
        // again after them.
        assertEquals(listOf("Android", "Mobile"), flat.items[0].items.map { it.name })
        // The given menu still starts with Phones after the call.
        assertEquals("Phones", menu.items[0].name)
    }

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
