/*
 * Builds each filters-screen view holder on its own inflated layout and drives it with clicks and
 * text edits. Each test checks what the row changes on the ItemModel or SortOption it was bound to
 * and which of its callbacks fire. The chip row needs real layout, so it is put in a RecyclerView
 * and sized by layOut before holders are looked up. The last test does the same for the search
 * suggestions holder.
 */
package ro.calmero.android.cleancode.products.filters

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.adapters.product.listing.SearchSuggestionsAdapterDelegate
import ro.calmero.android.cleancode.products.filters.presentation.model.ItemModel
import ro.calmero.android.cleancode.products.filters.presentation.model.SortAndFilterDomainModel
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.CustomPriceRangeVH
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterChipVH
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterChipsAdapter
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterChoiceMultipleVH
import ro.calmero.android.cleancode.products.filters.presentation.view.adapter.viewholder.FilterChoiceSingleVH
import ro.calmero.android.cleancode.products.filters.v2.adapter.vh.FilterSortOptionsVH
import ro.calmero.android.databinding.FilterChipItemBinding
import ro.calmero.android.databinding.ItemFilterChoiceSingleBinding
import ro.calmero.android.databinding.ItemFilterPriceRangeBinding
import ro.calmero.android.databinding.ViewFilterListingSortOptionsBinding
import ro.calmero.android.holders.SearchSuggestion
import ro.calmero.android.holders.SortOption
import ro.calmero.android.utils.objects.SearchSuggestionsItem
import com.google.android.material.R as MaterialR

/** The rules of the filters screen's rows and of the listing's search suggestions, in the real app's context. */
@RunWith(RobolectricTestRunner::class)
class FilterRowsTest {

    /**
     * The application is wrapped in a MaterialComponents theme because Material widgets in the
     * inflated layouts need such a theme to inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light_NoActionBar)
    /**
     * Serves only as the parent for inflation, so layout params resolve. Since attachToRoot is
     * false, no row is ever added to it.
     */
    private val parent = FrameLayout(context)
    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, parent, false)

    @Test
    fun aValueWithoutProductsCannotBePickedOneWithProductsIsPickedAndAMultipleChoiceFlips() {
        // Collects every item the single-choice row passes to its callback.
        val picked = mutableListOf<ItemModel>()
        val single = FilterChoiceSingleVH(inflate(FilterChoiceSingleVH.RES_ID)) { _, item -> picked += item }
        // A value with count 0 binds with its radio button disabled, and clicking the row neither
        // selects it nor calls back, since picked ends up holding only orion.
        val none = ItemModel("Nova", count = 0)
        single.bind(none)
        single.itemView.performClick()
        assertFalse(ItemFilterChoiceSingleBinding.bind(single.itemView).rbSelectedItem.isEnabled)
        assertFalse(none.isSelected)

        val orion = ItemModel("Orion", count = 3)
        single.bind(orion)
        // A second click on the already selected value keeps it selected but calls back again, so
        // picked holds orion twice.
        single.itemView.performClick()
        single.itemView.performClick()
        assertTrue(orion.isSelected)
        assertEquals(listOf(orion, orion), picked)

        // The multiple-choice row toggles on each click: the first click selects vega and the
        // second one clears it.
        val multiple = FilterChoiceMultipleVH(inflate(FilterChoiceMultipleVH.RES_ID)) { _, _ -> }
        val vega = ItemModel("Vega", count = 2)
        multiple.bind(vega)
        multiple.itemView.performClick()
        assertTrue(vega.isSelected)
        multiple.itemView.performClick()
        assertFalse(vega.isSelected)
    }

    @Test
    fun deletingAChipUnpicksItsValueAndTheOthersMoveUp() {
        // Both chips start selected. The adapter is given a mutable list, which it shrinks when a
        // chip is deleted.
        val nova = ItemModel("Nova", isSelected = true)
        val orion = ItemModel("Orion", isSelected = true)
        val deleted = mutableListOf<Pair<Int, ItemModel>>()
        // A layout manager plus a measure and layout pass are needed before
        // findViewHolderForAdapterPosition returns any holder.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FilterChipsAdapter({ _, _ -> }, { position, item -> deleted += position to item }, mutableListOf(nova, orion))
        }
        layOut(list)
        // Tapping the close area of the chip at position 0 reports (0, nova), clears nova's
        // selection and removes it. The second layOut rebinds the list, so Orion then sits at
        // position 0.
        FilterChipItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).rlCloseArea.performClick()
        layOut(list)

        assertEquals(listOf(0 to nova), deleted)
        assertFalse(nova.isSelected)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Orion", FilterChipItemBinding.bind((list.findViewHolderForAdapterPosition(0) as FilterChipVH).itemView).tvChipName.text)
    }

    @Test
    fun aPriceInsideTheOfferedRangeIsKeptOneOutsideItResetsTheBound() {
        // Neither callback is checked in this test.
        val row = CustomPriceRangeVH(inflate(CustomPriceRangeVH.RES_ID), { _, _ -> }, { _, _ -> })
        // The offered range is 100 to 900, and the current bounds start equal to it.
        val price = ItemModel("Pret", min = 100.0, max = 900.0, initialMin = 100.0, initialMax = 900.0)
        row.bind(price)
        val binding = ItemFilterPriceRangeBinding.bind(row.itemView)

        // A minimum inside the range is stored on the bound item as soon as the text changes.
        // customId then joins that minimum, written as a double, with the max field's text.
        binding.etMinPrice.setText("250")
        assertEquals(250.0, price.min, 0.0)
        assertEquals("250.0-${binding.etMaxPrice.text}", price.customId)

        // 50 is below the lower bound of 100, so min falls back to 100.0 and customId returns to
        // 100.0-900.0.
        binding.etMinPrice.setText("50")
        assertEquals(100.0, price.min, 0.0)
        assertEquals("100.0-900.0", price.customId)
    }

    @Test
    fun aPriceRowBoundToAnotherPriceLeavesTheFirstOneAsItWas() {
        // Collects every item the second callback reports.
        val reported = mutableListOf<ItemModel>()
        val row = CustomPriceRangeVH(inflate(CustomPriceRangeVH.RES_ID), { _, _ -> }, { _, item -> reported += item })
        val binding = ItemFilterPriceRangeBinding.bind(row.itemView)
        val first = ItemModel("Pret", min = 100.0, max = 900.0, initialMin = 100.0, initialMax = 900.0)
        row.bind(first)
        binding.etMinPrice.setText("250")
        // The first price's state after its edit is recorded, to be compared once the row shows
        // another price.
        val firstId = first.customId
        val reportedBefore = reported.size

        // the row scrolled out and came back with another list's price
        val second = ItemModel("Pret", min = 300.0, max = 700.0, initialMin = 200.0, initialMax = 800.0)
        // After the rebind, the edit reaches only second. first keeps min 250, max 900 and its
        // customId, and 600 stays as second's max because it lies inside its offered 200 to 800.
        row.bind(second)
        binding.etMaxPrice.setText("600")
        assertEquals(250.0, first.min, 0.0)
        assertEquals(900.0, first.max, 0.0)
        assertEquals(firstId, first.customId)
        assertEquals(600.0, second.max, 0.0)
        // only the price now shown is reported
        assertEquals(true, reported.drop(reportedBefore).all { it === second })
    }

    @Test
    fun pickingAnotherSortReportsItAndThePickedOneIsNotReportedAgain() {
        // byPrice starts as the picked sort.
        val byPrice = SortOption(name = "price", direction = "asc", isSelected = true)
        val byName = SortOption(name = "name", direction = "asc")
        val changes = mutableListOf<SortOption>()
        val row = FilterSortOptionsVH(inflate(FilterSortOptionsVH.layout)) { changes += it }
        row.bind(SortAndFilterDomainModel(listOf(byPrice, byName)))
        val options = ViewFilterListingSortOptionsBinding.bind(row.itemView).rgFilterOptions

        // Each option's radio button is found by the hash code of its name, which the row uses as
        // its view id. The first click on name reports it and the second, on the now picked name,
        // reports nothing. Clicking price then reports price.
        options.findViewById<View>(byName.name.hashCode())!!.performClick()
        options.findViewById<View>(byName.name.hashCode())!!.performClick()
        options.findViewById<View>(byPrice.name.hashCode())!!.performClick()
        assertEquals(listOf(byName, byPrice), changes)
    }

    @Test
    fun eachSearchSuggestionIsAChipThatSearchesItsValue() {
        val searched = mutableListOf<String>()
        // Records every query that a suggestion tap hands on.
        val callback = object : SearchSuggestionsAdapterDelegate.SearchSuggestionCallback {
            override fun onSuggestionSelected(query: String) {
                searched += query
            }
        }
        val suggestions = listOf("laptop vega", "laptop orion").map { SearchSuggestion().apply { value = it } }
        val holder = SearchSuggestionsAdapterDelegate.SearchSuggestionsViewHolder(inflate(R.layout.item_search_suggestions), callback)
        // Binding the same two suggestions twice still leaves two chips, so a rebind replaces the
        // chips instead of adding more.
        holder.bind(SearchSuggestionsItem(suggestions))
        holder.bind(SearchSuggestionsItem(suggestions))

        val chips = holder.itemView.findViewById<android.view.ViewGroup>(R.id.search_suggestions_layout)!!
        assertEquals(2, chips.childCount)
        // Tapping a chip searches exactly the text that chip shows.
        chips.getChildAt(1).performClick()
        assertEquals("laptop orion", (chips.getChildAt(1) as TextView).text)
        assertEquals(listOf("laptop orion"), searched)
    }

    /**
     * Measures and lays the view out at an exact 1080 by 1920, which lets a RecyclerView create
     * and bind its visible holders.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
