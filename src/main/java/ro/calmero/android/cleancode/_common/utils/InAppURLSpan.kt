/*
 * Replaces the default URLSpan click with one of two in-app routes to the url, chosen by
 * skipOpenInApp.
 */
package ro.calmero.android.cleancode._common.utils

import android.text.style.URLSpan
import android.view.View
import ro.calmero.android.activities.WebViewActivity
import ro.calmero.android.utils.Utils

class InAppURLSpan @JvmOverloads constructor(
        private val url: String,
        val skipOpenInApp: Boolean = false) : URLSpan(url) {

    override fun onClick(widget: View) {
        // Any exception from either route is printed and swallowed, so a failed open leaves the
        // click with no effect.
        try {
            if (skipOpenInApp) {
                WebViewActivity.launch(widget.context, url)

            } else {
                Utils.openUrlInWebview(widget.context, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
