/*
 * Shows a location-permission dialog that the user cannot cancel, and reports the user's choice
 * through callbackFn. Callers set overrideLabel and callbackFn before showing it. onCreateView
 * applies the label, then onViewCreated attaches the two button handlers.
 */
package ro.calmero.android.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ro.calmero.android.R

/**
 * Dialog class that handles location permission requesting from user
 * */

class PermissionDialog : DialogFragment() {

    var overrideLabel: Int? = null //Optional string resource replacing the default dialog label

    var callbackFn: ((type: Boolean) -> Unit)? =
        null  //Callback for permission requesting

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before super.onCreate so the dialog picks up the style.
        setStyle(STYLE_NO_TITLE, R.style.Theme_eMAG_Dialog_LargeScreen)
        // Back press and outside taps are ignored, so the user has to answer with a button.
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_location_permission, container, false
        )

        // The label is only replaced when overrideLabel was set before the view is inflated.
        overrideLabel?.let {
            view.findViewById<TextView>(R.id.tvLabel)
                ?.setText(it)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs here because handleListeners reads the fragment's view, which is null until
        // onCreateView returns.
        handleListeners()
    }

    private fun handleListeners() {

        //Confirm button action
        view?.findViewById<Button>(R.id.btnActivateLocation)?.setOnClickListener {
            // The callback fires before dismiss, with true for activate and false for later.
            callbackFn?.invoke(true)
            dismiss()
        }

        //Leave for later button action
        view?.findViewById<Button>(R.id.btnLater)?.setOnClickListener {
            callbackFn?.invoke(false)
            dismiss()
        }

    }

}
