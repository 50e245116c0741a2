package ro.calmero.android.cleancode._common.error.dialog

import android.app.Activity
import android.content.DialogInterface

/**
 * Shows the message in an alert the user confirms with OK; onDismiss runs when it goes away.
 */
fun Activity.showAlertDialog(message: String, onDismiss: (DialogInterface) -> Unit) =
    EmagAlertDialog.show(this, message, onDismiss)
