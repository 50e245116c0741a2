/*
 * A horizontal RecyclerView of story covers that owns its adapter. bind replaces the whole list
 * and redraws every row. A tap on a row reports the story and its adapter position to the listener
 * given to setListener. The adapter reads this view's stories list directly, so the data and the
 * rows change together. Covers are loaded with Glide.
 */
package ro.calmero.android.cleancode.stories.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ro.calmero.android.R
import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel

/**
 * A horizontal row of story covers; a tap hands the story and its position to the listener.
 */
class StoriesHorizontalListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private var onStoryClick: ((StoryListingUiModel.StoryUiModel, Int) -> Unit)? = null
    private val stories = mutableListOf<StoryListingUiModel.StoryUiModel>()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = StoriesAdapter()
    }

    fun setListener(listener: (StoryListingUiModel.StoryUiModel, Int) -> Unit) {
        onStoryClick = listener
    }

    fun bind(items: List<StoryListingUiModel.StoryUiModel>) {
        stories.clear()
        stories.addAll(items)
        // Every row is redrawn because no per-item change is tracked; an empty list clears the
        // row.
        adapter?.notifyDataSetChanged()
    }

    private inner class StoriesAdapter : Adapter<StoryVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StoryVH(LayoutInflater.from(parent.context).inflate(R.layout.item_story_cover, parent, false))

        override fun getItemCount() = stories.size

        override fun onBindViewHolder(holder: StoryVH, position: Int) {
            val story = stories[position]
            holder.title.text = story.title
            Glide.with(holder.image).load(story.imageUrl).into(holder.image)
            // The position is read at tap time rather than captured here, so a row moved by a
            // later bind reports its current place. NO_POSITION, as during a removal, skips the
            // listener.
            holder.itemView.setOnClickListener {
                holder.bindingAdapterPosition.takeIf { it != NO_POSITION }?.let { onStoryClick?.invoke(stories[it], it) }
            }
        }
    }

    private class StoryVH(view: View) : ViewHolder(view) {
        /**
         * Throws when the row is created if the layout lacks these views.
         */
        val image: ImageView = view.findViewById(R.id.ivStoryCover)!!
        val title: TextView = view.findViewById(R.id.tvStoryTitle)!!
    }
}
