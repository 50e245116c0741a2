/*
 * Shows the stored error message in an alert, using the Context supplied when the action runs.
 */
package ro.calmero.android.cleancode.cart.presentation.view.regular

import android.content.Context

import ro.calmero.android.utils.Utils

class ShowAlertErrorAction(private val errorMsg: String) : (Context) -> Unit {

    override fun invoke(ctx: Context) {
        Utils.displayAlertWithError(ctx, errorMsg)
    }
}
