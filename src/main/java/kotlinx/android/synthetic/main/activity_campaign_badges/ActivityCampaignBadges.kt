package kotlinx.android.synthetic.main.activity_campaign_badges

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R

/**
 * The view of layout activity_campaign_badges that its screen reads, as the removed
 * kotlin-android-extensions plugin made it.
 */
val Activity.rvBadges: RecyclerView get() = requireViewById<RecyclerView>(R.id.rvBadges)
