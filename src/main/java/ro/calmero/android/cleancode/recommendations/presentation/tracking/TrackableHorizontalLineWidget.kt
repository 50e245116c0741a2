package ro.calmero.android.cleancode.recommendations.presentation.tracking

/**
 * A horizontal line of products whose impressions and clicks are tracked under its alias.
 */
interface TrackableHorizontalLineWidget {
    val trackingAlias: String?
}
