package ro.calmero.android.cleancode.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import io.reactivex.Completable
import ro.calmero.android.cleancode._common.rx.CompletableUseCase

/**
 * Hands a file (a campaign's or a product's document) to the system's download manager, which saves it under
 * Downloads and shows its progress in a notification.
 */
class DownloadFileTask(private val context: Context) : CompletableUseCase<DownloadFileTask.Params>() {

    override fun buildUseCaseCompletable(params: Params?): Completable = Completable.fromAction {
        requireNotNull(params) { "Params cannot be null" }
        val uri = Uri.parse(params.fileUrl)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "download")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    data class Params(val fileUrl: String)
}
