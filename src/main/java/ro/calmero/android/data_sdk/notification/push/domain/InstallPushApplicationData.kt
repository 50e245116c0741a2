/*
 * Answer to an install: the objectId from the server, which is also stored on the device.
 */
package ro.calmero.android.data_sdk.notification.push.domain

data class InstallPushApplicationData(
    val objectId: String,
)
