/*
 * Renders HomeStoriesItem entries of the home list with a HomeStoriesViewHolder inflated from
 * HomeStoriesViewHolder.layout. The required onStoryClickFn, taking a StoryUiModel and an Int, is
 * given to every holder at creation, so one callback serves every story row; binding hands the
 * item to the holder and ignores payloads.
 */
package ro.calmero.android.cleancode.home.presentation.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate

import ro.calmero.android.cleancode.home.data.model.DisplayableHomeItem
import ro.calmero.android.cleancode.home.data.model.HomeStoriesItem
import ro.calmero.android.cleancode.home.presentation.view.adapter.viewholder.HomeStoriesViewHolder
import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel

class HomeStoriesAdapterDelegate(private val onStoryClickFn: (StoryListingUiModel.StoryUiModel, Int) -> Unit) :
    AbsListItemAdapterDelegate<HomeStoriesItem, DisplayableHomeItem, HomeStoriesViewHolder>() {
    /**
     * Chosen purely by runtime type; the list and the position are unused.
     */
    override fun isForViewType(
        item: DisplayableHomeItem,
        items: MutableList<DisplayableHomeItem>,
        position: Int
    ): Boolean = item is HomeStoriesItem

    override fun onCreateViewHolder(parent: ViewGroup): HomeStoriesViewHolder =
        HomeStoriesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(HomeStoriesViewHolder.layout, parent, false), onStoryClickFn
        )

    override fun onBindViewHolder(
        item: HomeStoriesItem,
        viewHolder: HomeStoriesViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }
}
