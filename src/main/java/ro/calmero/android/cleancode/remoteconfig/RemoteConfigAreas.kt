package ro.calmero.android.cleancode.remoteconfig

/**
 * Areas named in remote config lists; the names are matched ignoring case.
 */
enum class RemoteConfigAreas {
    Listing
}
