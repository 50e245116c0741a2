/*
 * Reports a cart intention to TrackingManager, aimed at the stored next screen reference, using
 * the Context passed at run time.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.utils.objects.tracking.TrackingManager

class TrackAfterCartIntentionAction(private val nextScreenRef: String) : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        TrackingManager.trackAfterCartIntention(ctx, nextScreenRef)
    }
}
