/*
 * Opens the stored deep link string through DeepLinkHandler, using whatever Context the action is
 * run with.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.deeplinks.DeepLinkHandler

class SeeDetailsDeeplinkAction(private val deeplink: String) : (Context) -> Unit {
    override fun invoke(ctx: Context) {
        DeepLinkHandler.open(ctx, deeplink)
    }
}
