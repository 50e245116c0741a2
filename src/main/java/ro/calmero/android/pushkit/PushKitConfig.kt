package ro.calmero.android.pushkit

/**
 * What the push installation is created with: the push API's application id and client key, the
 * app's build and version name, the device type and the device's LTUUID.
 */
data class PushKitConfig(
    val appId: String,
    val clientKey: String,
    val buildVersion: String,
    val buildName: String,
    val deviceType: String,
    val LTUUID: String,
)
