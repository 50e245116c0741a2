/*
 * Drives SearchVM directly against a ShopServer that each test instance starts and tearDown stops.
 * It saves two past searches, reads them back as local items, deletes one, and then asks the
 * server for suggestions. Setup order matters: the context, Firebase and the legacy host must be
 * ready, and old instances dropped, before the VM is built.
 */
package ro.calmero.android.cleancode.search

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.remoteconfig.startFirebase
import ro.calmero.android.cleancode.search.domain.model.SearchSuggestionItem
import ro.calmero.android.cleancode.search.presentation.SearchVM
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class SearchVMTest {

    private val server = ShopServer.start(0)

    @After
    fun tearDown() {
        server.stop()
        // Clears the host so later tests do not build services for this stopped server.
        BaseHost.host = null
    }

    @Test
    fun pastSearchesWithoutAQueryTheServersSuggestionsWithOne() {
        AndroidContext.instance().init(RuntimeEnvironment.getApplication())
        startFirebase()
        // The legacy stack builds its one ApiService on first use, over the host set then.
        BaseHost.host = server.url("mapi").removeSuffix("mapi/")
        dropLegacyInstances()
        // EmagApp has started Koin with the search module.
        val vm = SearchVM(null)
        // true saves the item as a past search; false, as used below, deletes it.
        vm.saveDeleteSuggestion(SearchSuggestionItem("laptop", "emag://search?q=laptop", "laptop", false), true)
        waitUntil { pastSearches() == listOf("laptop") }
        // past searches are ordered by the millisecond they were saved at: the next one is saved a millisecond on
        val saved = System.currentTimeMillis()
        // Spins until the clock moves on, so the second save gets a later timestamp and sorts
        // first.
        while (System.currentTimeMillis() == saved) Thread.yield()
        vm.saveDeleteSuggestion(SearchSuggestionItem("phone", null, "phone", false), true)
        waitUntil { pastSearches() == listOf("phone", "laptop") }

        // With no query, the VM lists only past searches, newest first.
        vm.search(null)
        waitUntil { vm.searchDataFlow.value.isNotEmpty() }
        assertEquals(listOf("phone", "laptop"), vm.searchDataFlow.value.map { it.value })
        assertEquals(true, vm.searchDataFlow.value.all { it.isLocal })

        // Deleting phone, the newest, leaves only laptop.
        vm.saveDeleteSuggestion(vm.searchDataFlow.value.first(), false)
        waitUntil { vm.searchDataFlow.value.size == 1 }
        assertEquals(listOf("laptop"), vm.searchDataFlow.value.map { it.value })

        vm.search("laptop vega")
        // Past searches are local, so waiting for a non-local first item means the server's
        // suggestions have arrived.
        waitUntil { vm.searchDataFlow.value.firstOrNull()?.isLocal == false }
        assertEquals(listOf("Laptop Vega 15 16GB RAM"), vm.searchDataFlow.value.map { it.value })
        // The suggestion keeps the query that produced it.
        assertEquals("laptop vega", vm.searchDataFlow.value.single().query)
    }
}
