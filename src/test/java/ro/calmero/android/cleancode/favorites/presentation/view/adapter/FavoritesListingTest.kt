/*
 * Binds FavoritesListing rows by hand, without a RecyclerView. The test checks the row order, the
 * product count text of each list and the callbacks that clicks fire. Each row is built with its
 * view type and bound at its position; clicks are then recorded into one list.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ro.calmero.android.R
import ro.calmero.android.cleancode.favorites.domain.model.response.FavoriteEntity
import ro.calmero.android.cleancode.favorites.presentation.model.Favorite

@RunWith(RobolectricTestRunner::class)
class FavoritesListingTest {

    @Test
    fun theAddRowComesFirstThenEachListWithItsCountAndClicksReportWhichRow() {
        val clicks = mutableListOf<String>()
        // The first lambda gets add-row clicks; the second gets the position and the Favorite
        // clicked, recorded as "position:id".
        val adapter = FavoritesListing({ clicks += "add" }, { position, fav -> clicks += "$position:${fav.id}" })
        adapter.data = listOf(Favorite.create(FavoriteEntity("7", "Gifts", productsCount = 2)), Favorite.create(FavoriteEntity("9", "Books", productsCount = 1)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        // itemCount is the two lists plus the add row, so three rows; each gets the view holder
        // its view type calls for.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }
        val text = { row: Int, id: Int -> rows[row].itemView.findViewById<TextView>(id)!!.text.toString() }
        // The add row comes first, so the lists shift down by one: "Gifts" is row 1 and "Books" is
        // row 2.
        assertEquals(listOf("Create a new list", "Gifts", "Books"), rows.indices.map { text(it, R.id.tvListName) })
        // productsCount 2 reads with the plural "products", and 1 with the singular "product".
        assertEquals("2 products", text(1, R.id.tvCount))
        assertEquals("1 product", text(2, R.id.tvCount))

        rows.forEach { it.itemView.performClick() }
        // Not attached to a RecyclerView, so the list rows report NO_POSITION.
        assertEquals(listOf("add", "-1:7", "-1:9"), clicks)
    }
}
