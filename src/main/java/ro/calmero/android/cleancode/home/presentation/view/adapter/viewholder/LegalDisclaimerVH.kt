/*
 * Shows the legal disclaimer image on the home screen by loading the item's imageUrl into the
 * row's root view.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.HomeLegalDisclaimerItem

class LegalDisclaimerVH(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val layout = R.layout.item_legal_disclaimer
    }

    fun bind(item: HomeLegalDisclaimerItem) {
        (itemView as? ImageView)?.run {
            Glide.with(context).load(item.imageUrl).into(this)
        }
    }
}
