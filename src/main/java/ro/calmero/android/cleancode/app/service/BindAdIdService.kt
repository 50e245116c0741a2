package ro.calmero.android.cleancode.app.service

/**
 * Stands in for binding the device's advertising id to the session. The id comes from a device
 * service (Google Play's advertising-id lookup) that is not available here, so there is no id
 * and nothing to bind.
 */
class BindAdIdService {
    companion object {
        fun start() = Unit
    }
}
