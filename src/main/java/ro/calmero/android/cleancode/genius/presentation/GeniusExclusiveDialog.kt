package ro.calmero.android.cleancode.genius.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import ro.calmero.android.deeplinks.DeepLinkHandler
import ro.calmero.android.holders.GeniusExclusive
import ro.calmero.android.holders.User

/**
 * Tells a user without an active Genius subscription that an offer is for Genius members only; its button opens
 * Genius (the sign-in first for a user who is not signed in).
 */
class GeniusExclusiveDialog : DialogFragment() {

    data class UIModel(
        val title: String?,
        val message: String?,
        val buttonText: String?,
        val buttonUrl: String?
    ) : Serializable {
        companion object {
            /** Null when the offer carries no Genius-exclusive text. */
            fun createFrom(user: User?, data: GeniusExclusive?): UIModel? = data?.let {
                UIModel(it.title, it.description, it.buttonText, it.buttonUrl.takeIf { user?.isLoggedIn == true } ?: LOGIN_LINK)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = requireArguments().getSerializable(ARG_MODEL) as UIModel
        return AlertDialog.Builder(requireContext())
            .setTitle(model.title)
            .setMessage(model.message)
            .setPositiveButton(model.buttonText ?: "Genius") { _, _ ->
                model.buttonUrl?.let { DeepLinkHandler.open(requireContext(), it) }
            }
            .create()
    }

    companion object {
        const val TAG = "GeniusExclusiveDialog"
        private const val ARG_MODEL = "model"
        private const val LOGIN_LINK = "emag://user/login"

        fun newInstance(model: UIModel) = GeniusExclusiveDialog().apply {
            arguments = Bundle().apply { putSerializable(ARG_MODEL, model) }
        }
    }
}
