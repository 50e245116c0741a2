package ro.calmero.android.cleancode.notificationsettings.presentation.permission

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlinx.coroutines.launch
import ro.calmero.android.R
import ro.calmero.android.cleancode.notificationsettings.presentation.NotificationPermissionsArgs

/**
 * Asks to switch on the notifications about the product just added to the favourites: the system's, in its settings,
 * when they are off; else the notification types that the dialog names, on the user's account.
 */
@AndroidEntryPoint
class NotificationPermissionNewDialog : Hilt_NotificationPermissionNewDialog() {

    private var args: NotificationPermissionsArgs? = null

    private val viewModel: NotificationPermissionDialogVM by viewModels(extrasProducer = {
        defaultViewModelCreationExtras.withCreationCallback<NotificationPermissionDialogVM.Factory> { it.create(args!!) }
    })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // the args are held in memory only: a dialog the system recreates asks nothing
        val args = args ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle(args.infoData.title)
            .setMessage(listOfNotNull(args.productName, args.infoData.subtitle).joinToString("\n"))
            .setPositiveButton(R.string.notification_permission_activate) { _, _ ->
                if (args.notificationsToActivate.isEmpty()) {
                    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
                } else {
                    // the screen's scope: this dialog and its view model are gone once it is dismissed
                    val vm = viewModel
                    activity.lifecycleScope.launch { vm.activate() }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val TAG = "NotificationPermissionNewDialog"

        fun newInstance(args: NotificationPermissionsArgs) = NotificationPermissionNewDialog().apply { this.args = args }
    }
}
