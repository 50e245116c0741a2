package ro.calmero.android.holders

import android.net.Uri

/**
 * The user's avatar: the picture on the server, or one picked on the device and not yet uploaded.
 */
data class AvatarImage(
    val serverUrl: String? = null,
    val localUri: Uri? = null
)
