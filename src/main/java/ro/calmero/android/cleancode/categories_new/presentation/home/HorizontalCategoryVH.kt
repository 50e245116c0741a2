/*
 * The holder that the Delegator builds for each HorizontalCategoryItem, setting its name, its icon
 * and what a tap does.
 */
package ro.calmero.android.cleancode.categories_new.presentation.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.categories_new.data.model.HorizontalCategoryItem

/**
 * One entry of the horizontal categories band: its icon (a local one, else the server's image) and its name.
 */
class HorizontalCategoryVH(
    view: View,
    private val onCategoryClickFn: (HorizontalCategoryItem, Int) -> Unit
) : LiveVH<HorizontalCategoryItem>(view) {

    private val icon = view.findViewById<ImageView>(R.id.ivHorizontalCategory)!!
    private val name = view.findViewById<TextView>(R.id.tvHorizontalCategory)!!

    override fun bind(data: HorizontalCategoryItem, payloads: List<Any>?) {
        // A string resource wins over the server name. With neither, the text is null.
        name.text = data.nameRes?.let { itemView.context.getString(it) } ?: data.selfName
        // setImageResource returns Unit, not null, so Glide runs only when iconRes is null.
        data.iconRes?.let { icon.setImageResource(it) } ?: Glide.with(itemView.context).load(data.image).into(icon)
        // The position is read at tap time, so it follows moves. It is RecyclerView.NO_POSITION
        // once the holder is no longer bound.
        itemView.setOnClickListener { onCategoryClickFn(data, bindingAdapterPosition) }
    }

    class Delegator(private val onCategoryClickFn: (HorizontalCategoryItem, Int) -> Unit) :
        VHDelegator<HorizontalCategoryItem>() {
        override fun create(parent: ViewGroup): HorizontalCategoryVH =
            HorizontalCategoryVH(newView(parent, R.layout.item_horizontal_category), onCategoryClickFn)

        /**
         * Accepts any HorizontalCategoryItem, local or from the server.
         */
        override fun matchesViewType(item: Any): Boolean = item is HorizontalCategoryItem
    }
}
