/*
 * Fills one cards widget row of a RecyclerView. bind sets the title, empties the card strip, and
 * then inflates one card view per category into it. Each card gets its category's name and,
 * through Glide, its picture. A tap on a card calls the callback given at construction with that
 * card.
 */
package ro.calmero.android.cleancode.categories_new.presentation.view.adapter.viewholder

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.categories_new.data.model.CategoryCardData
import ro.calmero.android.cleancode.categories_new.domain.model.CategoryCard
import ro.calmero.android.databinding.ItemCategoriesCardsWidgetViewBinding

/**
 * A cards widget: its title, then one card (picture and name) per category; a tap on a card hands its data on.
 */
class CategoryCardsVH(
    private val binding: ItemCategoriesCardsWidgetViewBinding,
    private val onClickListener: (CategoryCardData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CategoryCard) {
        binding.tvCategoriesCardsTitle.text = item.title.orEmpty()
        // Rows are recycled, so the cards of the item bound before must be removed first;
        // otherwise each bind would append to the old cards.
        binding.llCategoriesCards.removeAllViews()
        // Cards are added in list order, and an empty list leaves only the title.
        item.cards.forEach { card ->
            val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_horizontal_category, binding.llCategoriesCards, false)
            view.requireViewById<TextView>(R.id.tvHorizontalCategory).text = card.category.name
            // A category without an image skips the Glide load entirely.
            card.category.image?.let { Glide.with(view).load(it).into(view.requireViewById<ImageView>(R.id.ivHorizontalCategory)) }
            // Each listener captures its own card, so a tap passes that card's data rather than
            // the whole widget's.
            view.setOnClickListener { onClickListener(card) }
            binding.llCategoriesCards.addView(view)
        }
    }
}
