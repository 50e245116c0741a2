package ro.calmero.android.utils.objects.tracking.interfaces

/**
 * An analytics service that TrackingManager forwards events to; each sub-interface is one group
 * of events.
 */
interface Tracker
