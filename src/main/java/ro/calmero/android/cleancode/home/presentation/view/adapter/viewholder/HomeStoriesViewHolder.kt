/*
 * Hosts a StoriesHorizontalListView row on the home screen. The story click callback is attached
 * once at creation, and each bind passes the item's stories to the same view.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder

import android.view.View

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.HomeStoriesItem
import ro.calmero.android.cleancode.stories.presentation.view.StoriesHorizontalListView
import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel

class HomeStoriesViewHolder(
    view: View,
    onStoryClickFn: (StoryListingUiModel.StoryUiModel, Int) -> Unit
) : RecyclerView.ViewHolder(view) {

    companion object {
        @LayoutRes
        val layout = R.layout.item_home_stories
    }

    init {
        // The non-null assertion throws if the inflated layout has no storiesListView. Setting the
        // listener here keeps rebinding from touching it.
        itemView.findViewById<StoriesHorizontalListView>(R.id.storiesListView)!!.setListener(onStoryClickFn)
    }

    fun bind(item: HomeStoriesItem) {
        // The view is looked up again on every bind rather than being cached.
        itemView.findViewById<StoriesHorizontalListView>(R.id.storiesListView)!!.bind(item.stories)
    }
}
