/*
 * Adapter that shows the favorite lists behind a fixed first row for creating a new list. Data is
 * copied into dataList through the data setter, and every position after 0 is offset by one to
 * index into it. Clicks go back to the host through the two constructor callbacks; the favorite
 * callback gets the adapter position, which counts the extra row.
 */
package ro.calmero.android.cleancode.favorites.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.favorites.presentation.model.Favorite
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder.ViewHolderFavoriteList
import ro.calmero.android.cleancode.favorites.presentation.view.adapter.viewholder.ViewHolderNewFavoriteList

class FavoritesListing(
    private val onClickAddNew: () -> Unit,
    private val onClickFavoriteFn: (Int, Favorite) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val dataList: MutableList<Favorite> = mutableListOf()

    /**
     * The getter hands back dataList itself, so a later assignment also changes what an earlier
     * read sees; the setter rebinds every row.
     */
    var data: List<Favorite>
        get() = dataList
        set(newData) {
            dataList.clear()
            dataList.addAll(newData)
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_FAV_LIST -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(ViewHolderFavoriteList.RES_LAYOUT_ID, parent, false)

                ViewHolderFavoriteList(itemView, onClickFavoriteFn)
            }

            ITEM_ADD_NEW -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(ViewHolderNewFavoriteList.RES_LAYOUT_ID, parent, false)

                return ViewHolderNewFavoriteList(itemView, onClickAddNew)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        // Three favorites give four rows, and an empty list still gives one: the add-new row.
        return dataList.size + EXTRA_ITEM_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderFavoriteList) return

        // Position 1 reads dataList[0]; position 0 never gets here, because its holder is a
        // ViewHolderNewFavoriteList and returns above.
        val item = dataList[position - 1]
        holder.bind(item)
    }

    // The first position holds the "add new list" item.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ITEM_ADD_NEW
        } else {
            ITEM_FAV_LIST
        }
    }

    companion object {
        private const val EXTRA_ITEM_COUNT = 1

        private const val ITEM_ADD_NEW = 1
        private const val ITEM_FAV_LIST = 0
    }
}
