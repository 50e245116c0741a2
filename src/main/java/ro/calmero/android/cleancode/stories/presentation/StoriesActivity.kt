/*
 * Full-screen stories viewer. It reads the story id from its start intent, asks StoriesVM to load
 * the list, and redraws the title, counter and cover each time the VM's position changes. The
 * previous and next buttons move the position by one, and next past the last story closes the
 * screen. The open button passes the current story's link to the deep link handler. A position of
 * -1, meaning no stories came back, also closes the screen. Rendering is tied to STARTED, so
 * updates pause while the screen is hidden and the latest position is redrawn when it returns.
 */
package ro.calmero.android.cleancode.stories.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.RemoteConfigInjection
import ro.calmero.android.deeplinks.DeepLinkHandler

/**
 * The stories viewer that the home's stories row opens on the story tapped: a story's cover and title, the ones
 * before and after it, and its link (the offers it tells of). Next on the last story closes it.
 */
@AndroidEntryPoint
class StoriesActivity : Hilt_StoriesActivity() {

    /**
     * Scoped to the activity's ViewModel store, so the list and position survive rotation, and
     * load returns early on the recreated activity.
     */
    private val viewModel: StoriesVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stories)
        // A missing extra gives id 0, which the VM treats like any unmatched id, showing the first
        // story.
        viewModel.load(intent.getIntExtra(EXTRA_STORY_ID, 0),
            RemoteConfigInjection.provideRemoteConfigAdapter().getBoolean("is_stories_profiling_enabled"))
        ActivityCompat.requireViewById<View>(this, R.id.btnStoryPrevious).setOnClickListener { viewModel.move(-1) }
        // move returns false at either end and before loading. Because the screen closes only once
        // loaded, a tap during loading is ignored. Example: with 5 stories at position 4, move(1)
        // fails and finish runs.
        ActivityCompat.requireViewById<View>(this, R.id.btnStoryNext).setOnClickListener { if (!viewModel.move(1) && viewModel.position.value != null) finish() }
        ActivityCompat.requireViewById<View>(this, R.id.btnStoryOpen).setOnClickListener {
            // Does nothing while loading or when the position is -1.
            viewModel.position.value?.let { viewModel.stories.getOrNull(it) }?.let { DeepLinkHandler.open(this, it.url) }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.position.collect { position ->
                    if (position == -1) finish()
                    // After finish for -1, the lookup yields null and the collector returns, so no
                    // view is touched.
                    val story = position?.let { viewModel.stories.getOrNull(it) } ?: return@collect
                    ActivityCompat.requireViewById<TextView>(this@StoriesActivity, R.id.tvStoryTitle).text = story.title
                    // The counter is one-based: position 2 of 7 stories passes 3 and 7 to
                    // stories_count.
                    ActivityCompat.requireViewById<TextView>(this@StoriesActivity, R.id.tvStoryCount).text =
                        getString(R.string.stories_count, position + 1, viewModel.stories.size)
                    ActivityCompat.requireViewById<ImageView>(this@StoriesActivity, R.id.ivStory).let { Glide.with(it).load(story.imageUrl).into(it) }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_STORY_ID = "story_id"

        /**
         * Builds the intent with the story id under the key that onCreate reads.
         */
        fun getStartIntent(ctx: Context, storyId: Int): Intent =
            Intent(ctx, StoriesActivity::class.java).putExtra(EXTRA_STORY_ID, storyId)
    }
}
