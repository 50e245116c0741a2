/*
 * Shows a fixed list of strings, one row per string, each row inflated from the view holder's
 * layout and filled by its bind method.
 */
package ro.calmero.android.cleancode.cart.presentation.view.genius.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.cleancode.cart.presentation.view.genius.adapter.viewholder.GeniusDisplayTextVH

internal class GeniusSavingsAdapter (
    private val bodyList: List<String>
) : RecyclerView.Adapter<GeniusDisplayTextVH>() {

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeniusDisplayTextVH {

        val view = LayoutInflater.from(parent.context)
            .inflate(GeniusDisplayTextVH.RES_LAYOUT_ID, parent, false)
        return GeniusDisplayTextVH(view)
    }

    override fun getItemCount() = bodyList.size

    override fun onBindViewHolder(holder: GeniusDisplayTextVH, position: Int) {
        // The list is taken at construction and never replaced, so the item count and contents
        // stay as given.
        holder.bind(bodyList[position])
    }
}
