package ro.calmero.android.cleancode.home.data.model

/**
 * A home row of products whose product impressions are each reported once: the ids already reported.
 */
interface TrackableHomeHorizontalWidget {
    val trackedProductIds: MutableSet<Int>
}
