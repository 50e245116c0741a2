/*
 * Downloads the accessibility declaration through the system DownloadManager into the public
 * Downloads folder, with a notification that stays once the download completes.
 * downloadAccessibilityDeclaration only queues the address read from remote config. Nothing is
 * enqueued until collectEvents starts a coroutine in a scope the caller owns. That coroutine then
 * takes queued addresses in order for as long as the scope lives.
 */
package ro.calmero.android.cleancode.accessibility

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_ACCESSIBILITY_DECLARATION_URL
import ro.calmero.android.singletons.AndroidContext

/**
 * Downloads the shop's accessibility declaration, whose address comes from remote config, into
 * the public Downloads folder. A requested download starts while the screen collects the events.
 */
@HiltViewModel
class AccessibilitySettingsVM @Inject constructor(
    private val remoteConfigAdapter: RemoteConfigAdapter,
) : ViewModel() {

    /**
     * With an unlimited buffer, trySend does not fail for lack of room. Requests made before
     * collectEvents runs wait in the channel and are not dropped.
     */
    private val downloads = Channel<String>(Channel.UNLIMITED)

    fun downloadAccessibilityDeclaration() {
        // The address is read at each request, so each request uses the value remote config holds
        // at that moment.
        downloads.trySend(remoteConfigAdapter.getString(REMOTE_CONFIG_KEY_ACCESSIBILITY_DECLARATION_URL))
    }

    fun collectEvents(scope: CoroutineScope) {
        scope.launch {
            for (url in downloads) {
                // A blank address is skipped, so no download request is built for it.
                if (url.isBlank()) continue
                val uri = Uri.parse(url)
                // The saved file takes the address's last path segment as its name, so an address
                // ending in /docs/decl.pdf saves as decl.pdf. FILE_NAME is used when the address
                // has no path segment.
                val request = DownloadManager.Request(uri)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: FILE_NAME)
                // The view model holds no context, so the DownloadManager service is reached
                // through the app-wide context holder.
                val context = AndroidContext.instance().get()
                (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            }
        }
    }

    companion object {
        private const val FILE_NAME = "accessibility_declaration.pdf"
    }
}
