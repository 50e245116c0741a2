package ro.calmero.android.utils.objects.tracking;

/**
 * Names that tracking sends for the listing's view types, indexed by the view type's group id.
 */
public final class TrackingConstants {

    public static final String[] LISTING_VIEW_TYPE_NAMES = {"list", "grid", "fashion"};

    private TrackingConstants() {
    }
}
