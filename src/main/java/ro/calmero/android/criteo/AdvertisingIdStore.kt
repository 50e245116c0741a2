package ro.calmero.android.criteo

/**
 * Keeps the device's advertising id for the retargeting events.
 */
interface AdvertisingIdStore {
    fun read(): String?
    fun store(advertisingId: String)
}
