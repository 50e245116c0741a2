package ro.calmero.android.cleancode.stories.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel
import ro.calmero.android.cleancode.stories.uimodels.toStoryUiModel
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest

/**
 * The stories of the home's row, in its order (those the row just stored, while they are fresh), shown one at a
 * time from the one tapped.
 */
@HiltViewModel
class StoriesVM @Inject constructor(
    private val navigationGatewayApi: NavigationGatewayApi,
) : ViewModel() {

    var stories: List<StoryListingUiModel.StoryUiModel> = emptyList()
        private set

    private val _position = MutableStateFlow<Int?>(null)

    /** The place in stories of the story shown: null while they load, -1 when there are none. */
    val position: StateFlow<Int?> = _position.asStateFlow()

    fun load(storyId: Int, allowProfiling: Boolean) {
        if (_position.value != null) return
        viewModelScope.launch {
            stories = navigationGatewayApi.getStories(GetLiteStoriesRequest(TTL.OneHour, allowProfiling, shuffleStories = false))
                .getOrNull().orEmpty().map { it.toStoryUiModel() }
            _position.value = stories.indexOfFirst { it.id == storyId }.takeIf { it >= 0 } ?: (if (stories.isEmpty()) -1 else 0)
        }
    }

    /** Shows the story step places away; false past either end. */
    fun move(step: Int): Boolean {
        val next = (_position.value ?: return false) + step
        if (next !in stories.indices) return false
        _position.value = next
        return true
    }
}
