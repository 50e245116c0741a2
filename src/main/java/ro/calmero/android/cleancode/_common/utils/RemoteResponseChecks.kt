/*
 * Runs notification checks on responses that came from a remote source, calling a
 * CheckNotificationsCallback on the main thread. Critical notifications are checked first, then
 * regular ones. Errors carrying both a key and a message are then gathered into a map for
 * showFieldErrors.
 */
package ro.calmero.android.cleancode._common.utils

import android.os.Handler
import android.os.Looper
import ro.calmero.android.cleancode._common.extensions.isRemote
import ro.calmero.android.responses.BaseResponseEmag

class RemoteResponseChecks(checkNotificationsDelegate : CheckNotificationsCallback)
    : ResponseChecks {

    private val checkNotificationsDelegate by weakRef(checkNotificationsDelegate)

    override fun checkResponse(dataSourceResponse: DataSourceResponse<out BaseResponseEmag>) {
        // Responses that are not remote, or whose data is null, are skipped.
        dataSourceResponse.takeIf { it.isRemote() }?.data.let {
                emagResp -> emagResp?.let { checkEmagResponse(it) }
        }
    }

    private fun checkEmagResponse(response: BaseResponseEmag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            checkNotificationsDelegate?.checkForCriticalNotifications(response)
            response.notifications?.let {
                checkNotificationsDelegate?.checkForNotifications(it)
                // Errors missing a key or a message are dropped. With duplicate keys the last
                // message wins, and an empty map skips showFieldErrors.
                it.error?.filter { error -> error.key != null && error.message != null }
                    ?.associate { error -> error.key!! to error.message!! }
                    ?.takeIf { errors -> errors.isNotEmpty() }
                    ?.let { errors -> checkNotificationsDelegate?.showFieldErrors(errors) }
            }
            return
        }

        // Off the main thread, the same check is reposted to the main looper, so delegate calls
        // from this method run there.
        Handler(Looper.getMainLooper()).post { checkEmagResponse(response) }
    }
}
