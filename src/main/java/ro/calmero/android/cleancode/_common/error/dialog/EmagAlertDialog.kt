package ro.calmero.android.cleancode._common.error.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message the user confirms with OK; onDismiss runs however the dialog goes away.
 */
class EmagAlertDialog private constructor() {
    companion object {
        fun show(activity: Activity, message: String, onDismiss: (DialogInterface) -> Unit) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { onDismiss(it) }
                .show()
        }
    }
}
