package ro.calmero.android.cleancode.products.filters

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.data.source.ProductRemoteDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingArgs
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingRequestParams
import ro.calmero.android.cleancode.products.filters.presentation.ActivityDepartmentSelect
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilterSelect
import ro.calmero.android.cleancode.products.filters.presentation.ActivityFilters
import ro.calmero.android.cleancode.products.filters.v2.FiltersArgs
import ro.calmero.android.testutil.stackedTopDown
import ro.calmero.android.testutil.ShopServerRule
import ro.calmero.android.testutil.dropLegacyInstances
import ro.calmero.android.testutil.waitUntil

/** The filters screen of a search: it shows the search's filters, a vendor chosen on its values screen or a department on its own comes back, and applying (or leaving by the back arrow) hands the listing its params. */
@RunWith(RobolectricTestRunner::class)
class ActivityFiltersTest {

    @Test
    fun aVendorChosenOnItsValuesScreenGoesBackToTheListing() {
        val activity = pickTechShop()
        val rows = activity.findViewById<RecyclerView>(R.id.rvFiltersAdapter)!!
        val vendorRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The screen's own layout places the rows between the toolbar and the two labelled buttons.
        val apply = activity.findViewById<TextView>(R.id.tvApplyFilters)!!
        assertEquals("Show products" to "Reset", apply.text.toString() to activity.findViewById<TextView>(R.id.tvResetFilters)!!.text.toString())
        assertTrue(stackedTopDown(activity.findViewById(R.id.toolbar)!!, vendorRow, apply))
        assertEquals("Vendor", vendorRow.findViewById<TextView>(R.id.tvFilterValueName)!!.text.toString())

        apply.performClick()
        assertEquals("Tech Shop" to "telefon", activity.answer().let { it["filters[vendor][0]"] to it["filters[query]"] })
    }

    /** ActivityFilters applies the changes on Back, and the toolbar's back arrow leaves the same way. */
    @Test
    fun theToolbarsBackArrowKeepsTheChosenVendorAsBackDoes() {
        val activity = pickTechShop()
        activity.findViewById<Toolbar>(R.id.toolbar)!!.children.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
        assertEquals("Tech Shop", activity.answer()["filters[vendor][0]"])
    }

    @Suppress("DEPRECATION")
    @Test
    fun aDepartmentPickedFromTheChipNarrowsTheListingToIt() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openFilters("a")
        val chip = activity.findViewById<TextView>(R.id.tvChipName)!!
        waitUntil { activity.adapter.itemCount > 0 }
        assertEquals("All categories", chip.text.toString())

        // the chip lists the search's departments on their own screen, and a tap hands one back
        activity.findViewById<View>(R.id.rlContainer)!!.performClick()
        activity.chooseOn(ActivityDepartmentSelect::class.java, shadowOf(app).nextStartedActivity) { list, _ ->
            assertEquals(listOf("Telefoane mobile", "Laptopuri", "Televizoare", "Casti", "Accesorii telefoane"),
                list.children.map { it.findViewById<TextView>(R.id.rbSelectedItem)!!.text.toString() }.toList())
            list.getChildAt(1).performClick()
        }

        waitUntil { chip.text.toString() == "Laptopuri" }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivChipClose)!!.visibility)
        activity.findViewById<TextView>(R.id.tvApplyFilters)!!.performClick()
        assertEquals(mapOf("filters[query]" to "a", "rupture[category]" to "2"), activity.answer().mapValues { it.value.toString() })
    }

    /** Opens the filters of a search for "telefon" and picks the vendor Tech Shop on the vendor's values screen. */
    @Suppress("DEPRECATION")
    private fun pickTechShop(): ActivityFilters {
        val app = RuntimeEnvironment.getApplication()
        val activity = openFilters("telefon")
        val rows = activity.findViewById<RecyclerView>(R.id.rvFiltersAdapter)!!
        waitUntil { (rows.adapter?.itemCount ?: 0) > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.chooseOn(ActivityFilterSelect::class.java, shadowOf(app).nextStartedActivity) { list, values ->
            list.children.first { it.findViewById<TextView>(R.id.cbFilterSelection)!!.text.toString() == "Tech Shop" }.performClick()
            values.findViewById<TextView>(R.id.tvApplyFilters)!!.performClick()
        }
        waitUntil { activity.adapter.itemCount > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        return activity
    }

    /** The filters screen of a search for [query], as the listing opens it. */
    private fun openFilters(query: String): ActivityFilters {
        dropLegacyInstances(ProductRemoteDataSource::class.java)
        val args = FiltersArgs(ProductListingRequestParams.create(ProductListingArgs(query = query)))
        return Robolectric.buildActivity(ActivityFilters::class.java, ActivityFilters.getStartIntent(RuntimeEnvironment.getApplication(), args)).setup().get()
    }

    /** Checks that [opened] names the screen [type], starts it, lets [pick] choose in its laid-out list, and hands its result back here. */
    private fun <T : Activity> ActivityFilters.chooseOn(type: Class<T>, opened: Intent, pick: (RecyclerView, T) -> Unit) {
        assertEquals(type.name, opened.component?.className)
        val screen = Robolectric.buildActivity(type, opened).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvFilterValues)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        pick(list, screen)
        shadowOf(this).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Suppress("DEPRECATION")
    private fun ActivityFilters.answer() =
        (shadowOf(this).resultIntent.getSerializableExtra(ActivityFilters.FILTER_RESPONSE_EXTRA_KEY) as ProductListingRequestParams).asMap()

    companion object { @get:ClassRule @JvmStatic val server = ShopServerRule() }
}
