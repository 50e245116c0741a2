/*
 * Binds one FavoriteFooterVH row three times, with different DisplayableFavoriteFooter values. The
 * checks cover when the total summary, the savings block and the second price after " / " show.
 * The same row is reused, so each bind must also hide what the bind before it showed.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.calmero.android.cleancode.favorites.presentation.model.DisplayableFavoriteFooter
import ro.calmero.android.cleancode.favorites.presentation.model.FooterTransitionPrices
import ro.calmero.android.cleancode.favorites.presentation.model.TransitionPrice

/** The footer of a favourites list: the total of its available products, their savings and the total in the new currency. */
@RunWith(RobolectricTestRunner::class)
class FavoriteFooterVHTest {

    /**
     * The delegator both creates and binds the row, so the test needs no adapter.
     */
    private val delegator = FavoriteFooterVH.Delegator()
    /**
     * Created once; each bind below overwrites its views.
     */
    private val row = delegator.create(FrameLayout(RuntimeEnvironment.getApplication()))

    @Test
    fun theTotalsShowOnlyForAListWithAvailableProductsAndSavingsOnlyWhenThereAreSome() {
        // A transition price is set (30.5), so the total gets a second amount after " / ".
        val transition = FooterTransitionPrices(TransitionPrice(30.5, null), TransitionPrice(0.0, null))
        // Two available products and a 0.0 third argument: the summary shows, and the savings
        // block stays GONE.
        delegator.bind(row, DisplayableFavoriteFooter(2, 150.0, 0.0, null, transition), emptyList())
        with(row.binding) {
            assertEquals(View.VISIBLE, llFavoritesTotalSummary.visibility)
            assertEquals("Total for 2 available products", tvLabelSummary.text.toString())
            assertEquals(true, txtTotalAvailablePrice.text.contains(" / "))
            assertEquals(View.GONE, layoutEconomies.visibility)
        }

        // The third argument is now 20.0, so the savings block shows. No transition prices are
        // given, so the " / " part is gone.
        delegator.bind(row, DisplayableFavoriteFooter(2, 150.0, 20.0, null, null), emptyList())
        assertEquals(View.VISIBLE, row.binding.layoutEconomies.visibility)
        assertEquals(false, row.binding.txtTotalAvailablePrice.text.contains(" / "))

        // Zero products hides the whole total summary.
        delegator.bind(row, DisplayableFavoriteFooter(0, 0.0, 0.0, null, null), emptyList())
        assertEquals(View.GONE, row.binding.llFavoritesTotalSummary.visibility)
    }
}
