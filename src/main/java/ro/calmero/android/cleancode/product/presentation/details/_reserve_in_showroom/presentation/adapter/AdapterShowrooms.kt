/*
 * Shows a fixed list of pickup points in a RecyclerView: each row is inflated from ShowroomVH's
 * layout, gets the click callback when created and is bound to the item at its position, so a tap
 * hands that PickupPoint back.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.adapter.VH.ShowroomVH
import ro.calmero.android.holders.PickupPoint

class AdapterShowrooms(
    val showrooms: List<PickupPoint>,
    private val onShowroomClickFn: (item: PickupPoint) -> Unit
) : RecyclerView.Adapter<ShowroomVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowroomVH {
        // Inflated with attachToRoot false, since RecyclerView attaches rows itself.
        return ShowroomVH(
            LayoutInflater.from(parent.context)
                .inflate(ShowroomVH.resLayoutId, parent, false),
            onShowroomClickFn
        )
    }

    override fun onBindViewHolder(holder: ShowroomVH, position: Int) {
        // Position always stays below getItemCount, so indexing is in range.
        holder.bind(showrooms[position])
    }

    override fun getItemCount() = showrooms.size
}
