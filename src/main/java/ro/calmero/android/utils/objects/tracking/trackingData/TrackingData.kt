package ro.calmero.android.utils.objects.tracking.trackingData

import java.io.Serializable

/**
 * Where the user came from when a screen opens (the referer), passed on to the screen's tracking.
 */
class TrackingData private constructor(val stringReferer: String?) : Serializable {

    class Builder {
        private var stringReferer: String? = null

        fun stringReferer(stringReferer: String?) = apply { this.stringReferer = stringReferer }

        fun build() = TrackingData(stringReferer)
    }
}
