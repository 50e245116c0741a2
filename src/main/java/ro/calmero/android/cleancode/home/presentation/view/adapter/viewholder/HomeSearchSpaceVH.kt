/*
 * Holds no binding logic and only exposes the layout id used to inflate the search spacer row.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R

class HomeSearchSpaceVH(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val layResId = R.layout.item_home_search_space
    }
}
